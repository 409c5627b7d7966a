package com.garvanix.bean

import java.io.Serializable

/**
 * A gift that can be sent in a live; isSelected is the gift dialog's selection.
 */
class Present : Serializable {
    var name: String? = null
    var img: String? = null
    /**
     * Client state only; starts false until the gift dialog selects it.
     */
    var isSelected = false
}
