package com.garvanix.bean

import java.io.Serializable

/**
 * One page of a paged list: {"resultList": [...]}. A page shorter than the requested page size is
 * the last one.
 */
class PageData<T> : Serializable {
    /**
     * Null when the reply omits resultList, which is not the same as an empty page.
     */
    var resultList: List<T>? = null
}
