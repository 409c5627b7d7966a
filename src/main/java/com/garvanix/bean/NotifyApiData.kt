/*
 * Pairs an unread count, default 0, with a nullable Notify list.
 */
package com.garvanix.bean

import java.io.Serializable

class NotifyApiData : Serializable {
    var notReadNum : Int? = 0
    var appMessageNotificationList : List<Notify>? = null
}
