package com.garvanix.bean

import java.io.Serializable

/**
 * A brand or goods class tile; colours are hex digits without the leading '#', e.g. "ff6600".
 */
class Brand : Serializable {
    var id: Long? = null
    var title: String? = null
    var image: String? = null
    /**
     * Like textColor, hex digits without '#'; add the '#' before parsing it as a colour.
     */
    var bgColor: String? = null
    var textColor: String? = null
}
