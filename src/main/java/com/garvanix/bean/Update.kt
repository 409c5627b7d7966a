/*
 * Serializable mutable record of a notification's edition, type, title, content and link; type
 * defaults to 0.
 */
package com.garvanix.bean

import java.io.Serializable

class Update : Serializable {
    var id : Long? = 0
    var notificationEdition : String? = null
    var notificationType : Int? = 0
    var notificationTitle : String? = null
    var notificationContent : String? = null
    var notificationLink : String? = null
}
