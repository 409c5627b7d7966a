package com.library.base.okhttp

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URLConnection

/**
 * An image file as an upload body, no larger than [size]. An image that already fits and needs no
 * turning is sent as it is (a GIF keeps its animation); any other is turned upright from its EXIF
 * orientation, scaled down to fit and sent as a JPEG.
 */
class ImageBody private constructor(private val file: File, private val size: Size) : RequestBody() {

    private val bounds = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        // Only the header is read, no pixels. An unreadable file or non-image leaves outWidth and
        // outHeight at -1.
        BitmapFactory.decodeFile(file.path, this)
    }

    /**
     * A missing tag and the mirrored orientations all count as 0, no turning.
     */
    private val rotation = when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    /**
     * 1.. keeps out the -1 of an unreadable file. For example, a 1080x1440 photo with no rotation
     * fits a 1080x1920 size and goes out unchanged.
     */
    private val keepOriginal = bounds.outWidth in 1..size.width && bounds.outHeight in 1..size.height && rotation == 0

    /**
     * The extension follows the content: "a.png" becomes "a.jpg" when re-encoded.
     */
    private val fileName: String = if (keepOriginal) file.name else file.nameWithoutExtension + ".jpg"

    // Encoded once, on first use by OkHttp, which runs off the main thread; a retried request sends
    // the same bytes.
    private val bytes: ByteArray by lazy { if (keepOriginal) file.readBytes() else encode() }

    override fun contentType(): MediaType? =
        MediaType.parse(if (keepOriginal) originalType() else "image/jpeg")

    /**
     * Reading the length triggers the encoding; writeTo then sends the same bytes.
     */
    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }

    /**
     * This prefers the type the decoder saw, then one guessed from the name.
     */
    private fun originalType(): String =
        bounds.outMimeType ?: URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"

    private fun encode(): ByteArray {
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw IOException("不是图片: ${file.path}")
        }
        // Width and height swap when the picture is turned a quarter.
        val quarter = rotation % 180 != 0
        val width = if (quarter) bounds.outHeight else bounds.outWidth
        val height = if (quarter) bounds.outWidth else bounds.outHeight
        // Scale never goes above 1, so an image is never enlarged. A 4000x3000 photo turned a
        // quarter is 3000 wide and 4000 high; with a 1080x1920 size, this gives min(1, 0.36, 0.48)
        // = 0.36.
        val scale = minOf(1f, size.width.toFloat() / width, size.height.toFloat() / height)
        // Decoding at a power-of-two sample size first keeps a large photo from filling the memory.
        var sample = 1
        // The loop stops before the sampled size would drop below the target. For 3000x4000 at
        // 0.36 (target 1080x1440), halving gives 1500x2000, which is still larger, and quartering
        // gives 750, which is too small, so sample is 2.
        while (width / (sample * 2) >= width * scale && height / (sample * 2) >= height * scale) {
            sample *= 2
        }
        val decoded = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("图片无法解码: ${file.path}")
        val matrix = Matrix().apply {
            // This scales what the sample left. Continuing the example, 2 × 0.36 = 0.72 turns the
            // 2000x1500 decode into 1440x1080, and rotating it makes it 1080x1440.
            val rest = scale * sample
            postScale(rest, rest)
            postRotate(rotation.toFloat())
        }
        // createBitmap moves the rotated result back to the origin, so no translation is needed;
        // filtering smooths the scaling.
        val bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray()
    }

    companion object {
        /**
         * The form part [name] carrying [file] as an image of at most [size].
         */
        @JvmStatic
        fun part(name: String, file: File, size: Size): MultipartBody.Part {
            val body = ImageBody(file, size)
            // The file name comes from the body, so its extension matches the content type sent.
            return MultipartBody.Part.createFormData(name, body.fileName, body)
        }
    }
}
