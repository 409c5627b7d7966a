package com.garvanix.bean

import java.io.Serializable

/**
 * An industry for filtering and publishing. toString gives the name, which is what the pickers
 * (plain ArrayAdapters) show.
 */
class Industry : Serializable {
    var name: String? = null

    /**
     * A null name shows as an empty row, not the word "null".
     */
    override fun toString(): String = name ?: ""
}
