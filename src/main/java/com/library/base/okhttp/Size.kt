package com.library.base.okhttp

/**
 * The largest width and height, in pixels, that an uploaded image may have.
 */
data class Size(val width: Int, val height: Int)
