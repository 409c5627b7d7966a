package com.garvanix.fragment.detail

/**
 * One row of the pay-method dialog: the method's name and its icon, shown as the row's left
 * drawable.
 */
class PayItem {
    var name: String? = null
    /**
     * A resource id, used as the row's left drawable.
     */
    var icon: Int? = null
}
