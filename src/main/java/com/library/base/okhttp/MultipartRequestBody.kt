package com.library.base.okhttp

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A multipart form, such as one built from [ImageBody.part] parts, as the single body of an
 * upload request; type, boundary and length all come from the wrapped form.
 */
class MultipartRequestBody(private val body: MultipartBody) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    /**
     * Passed through so the upload carries the form's exact Content-Length; the form reports -1
     * when any part's length is unknown.
     */
    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        body.writeTo(sink)
    }
}
