/*
 * Serializable mutable record; its numeric fields default to 0 and its strings to null.
 */
package com.garvanix.bean

import java.io.Serializable

class Media : Serializable {
    var id : Long? = 0
    var name : String? = null
    var logo : String? = null
    var subscriberId : Long? = 0
    var befocusUserId : Long? = 0
    var focusType : Int? = 0
}
