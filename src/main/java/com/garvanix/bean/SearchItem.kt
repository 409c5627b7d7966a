package com.garvanix.bean

import java.io.Serializable

/**
 * A hot search keyword; hot and up choose the badge shown beside it.
 */
class SearchItem : Serializable {
    var content: String? = null
    /**
     * False when the reply omits it, and the same holds for up.
     */
    var hot = false
    var up = false
}
