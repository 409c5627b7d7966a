/*
 * Serializable mutable record of address, synopsis and four counts, each defaulting to 0.
 */
package com.garvanix.bean

import java.io.Serializable

class UserDetail : Serializable {
    var address: String? = null
    var synopsis: String? = null
    var publishCount: Long? = 0
    var focusCount: Long? = 0
    var fansCount: Long? = 0
    var upCount: Long? = 0
}
