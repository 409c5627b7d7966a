package com.garvanix.bean

import java.io.Serializable

/**
 * A sticker of the chat input; icon is its image address.
 */
class Sticker : Serializable {
    /**
     * An image address, not a resource id; null when absent.
     */
    var icon: String? = null
}
