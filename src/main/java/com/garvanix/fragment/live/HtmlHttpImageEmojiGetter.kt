package com.garvanix.fragment.live

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garvanix.apis.Api
import com.library.base.security.MD5Util
import java.io.File

/**
 * Image getter for HtmlTextView. A sticker saved under filesDir/sticker (named by the MD5 of its src,
 * as ImageInputDialog stores them) is drawn at once at 20 dp; any other src is loaded with Glide and
 * the text is laid out again when it arrives. With matchParentWidth the image takes the view's width.
 */
class HtmlHttpImageEmojiGetter(private val view: TextView, private val matchParentWidth: Boolean) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = UrlDrawable()
        // A null or empty src gets the empty holder, which has zero bounds and draws nothing.
        if (source.isNullOrEmpty()) return holder
        val sticker = File(view.context.filesDir, "sticker" + File.separator + MD5Util.getMD5(source))
        if (sticker.exists()) {
            val size = SizeUtils.dp2px(20f)
            // createFromPath gives null for a file it cannot decode; the empty holder then takes
            // the 20 dp square instead.
            return (Drawable.createFromPath(sticker.absolutePath) ?: holder).apply { setBounds(0, 0, size, size) }
        }
        Glide.with(view).load(Api.imgUrl(source)).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Without matchParentWidth, or before the view is measured, the image keeps its
                // own width.
                val width = if (matchParentWidth && view.width > 0) view.width else resource.intrinsicWidth
                // Height keeps the aspect ratio, e.g. a 540x300 image in a 1080 px view gives
                // 300*1080/540 = 600. A zero or unknown intrinsic width gives height 0 rather than
                // dividing by it.
                val height = if (resource.intrinsicWidth > 0) resource.intrinsicHeight * width / resource.intrinsicWidth else 0
                resource.setBounds(0, 0, width, height)
                // The text already holds the holder, so the holder's bounds are what the layout
                // measures.
                holder.setBounds(0, 0, width, height)
                holder.drawable = resource
                // Setting the same text again makes the view measure the image's new bounds.
                view.text = view.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }

    /** Stands in the text until the image arrives, then draws it. */
    private class UrlDrawable : BitmapDrawable() {
        var drawable: Drawable? = null

        /**
         * Draws nothing until the image has loaded.
         */
        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }
}
