package com.library.base.okhttp

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Posts the map as one JSON object, e.g. mapOf("mobile" to "13800138000") becomes
 * {"mobile":"13800138000"}. Null values are left out, as Gson does by default.
 */
class JsonRequestBody(params: Map<String, Any?>) : RequestBody() {

    // Serialized once, so the length is known up front and a retried request sends the same bytes.
    private val bytes: ByteArray = Gson().toJson(params).toByteArray(Charsets.UTF_8)

    override fun contentType(): MediaType? = JSON

    /**
     * Matches the bytes written in writeTo, so OkHttp can send a Content-Length header instead of
     * a chunked body.
     */
    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }

    companion object {
        private val JSON = MediaType.parse("application/json; charset=utf-8")
    }
}
