/*
 * Serializable mutable record of theme images, colours and timestamps; strings are nullable except
 * bottomImg, which starts empty, and active starts false.
 */
package com.garvanix.bean

import java.io.Serializable

class Theme : Serializable {
    var id : Long? = 0
    var name : String? = null
    var bottomImg : String = ""
    var topImg : String? = null
    var bottomColor : String? = null
    var topColor: String? = null
    var createTime : Long? = 0
    var active : Boolean = false
    var modifyTime : Long? = 0
    var centerImg : String? = null
    var checkBottomTextColor: String? = null
    var uncheckBottomTextColor: String? = null
    var searchbarImg: String? = null
}
