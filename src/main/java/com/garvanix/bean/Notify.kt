/*
 * Serializable mutable record of one notification; every field is nullable, numbers default to 0
 * and strings to null.
 */
package com.garvanix.bean

import java.io.Serializable

class Notify : Serializable {
    var id : Long? = 0
    var alread : Int? = 0
    var amTitle : String? = null
    var amImg : String? = null
    var amContent : String? = null
    var amPublishStatus : String? = null
    var amType : Int? = 0
    var amMcuserId : Long? = 0
    var amMcuserName : String? = null
    var notReadNum : Int? = 0
}
