package com.garvanix.bean

import com.library.base.fragments.extend.IModel
import java.io.Serializable

/**
 * Every reply of the server: {"header": {"code": 0, "message": "ok"}, "data": ...}. A code of 0
 * means success; any other code is an error whose message is meant for the user.
 *
 * Declared covariant (`out T`) so a reply typed for a narrower payload can be used where a wider
 * one is expected, e.g. Model<MutableList<Comment>> where a screen asks for Model<List<Comment>>,
 * or Model<Long> where Model<Any> is expected. The payload is still settable, since a reply is
 * sometimes assembled on the client from several others; @UnsafeVariance marks where T is taken
 * in.
 */
class Model<out T> : IModel<@UnsafeVariance T> {

    var header: Header? = null

    // Null until set; Gson fills it from "data". Read through getData as the declared type.
    private var data: T? = null

    /**
     * A missing header counts as failure, because a null code never equals 0.
     */
    override fun isSuccess(): Boolean = header?.code == 0

    override fun isError(): Boolean = !isSuccess()

    /**
     * Narrowed from IModel's CharSequence to String, so the message goes straight into exceptions
     * and toasts that take a String.
     */
    override fun getMessage(): String? = header?.message

    /**
     * The payload, typed as the caller asked for it; it may still be null when the server sent
     * none, so callers check before use where a reply can come back empty.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData(): T = data as T

    /**
     * For replies assembled on the client; nothing checks the value against T at runtime.
     */
    fun setData(data: @UnsafeVariance T) {
        this.data = data
    }

    /**
     * The header's code, or -1 when the reply carried no header at all.
     */
    override fun getCode(): Int = header?.code ?: -1

    /**
     * The status part of a reply: code 0 for success, anything else for an error.
     */
    class Header : Serializable {
        /**
         * Defaults to 0, so a header that arrives without a code reads as success.
         */
        var code: Int = 0
        var message: String? = null
    }
}
