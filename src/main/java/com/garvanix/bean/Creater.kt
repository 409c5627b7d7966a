package com.garvanix.bean

import java.io.Serializable

/**
 * The person who created a live, as the live detail names it.
 */
class Creater : Serializable {
    /**
     * Null when the reply names no creator.
     */
    var nickName: String? = null
}
