/*
 * Serializable holder for an ad's id, picture fields, link and sender image.
 */
package com.garvanix.bean

import java.io.Serializable

class AD: Serializable {

    var id: Long? = 0
    var adPicName: String? = null
    var adPic: String? = null
    var adPicLink: String? = null
    var senderImg: String? = null

}
