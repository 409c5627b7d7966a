package com.garvanix.bean

import java.io.Serializable

/**
 * The media account a live belongs to: its id opens the media's page, companyLogo is its logo.
 */
class TbUser : Serializable {
    /**
     * Null when the reply omits it; the media page is opened by this id.
     */
    var id: Long? = null
    var companyLogo: String? = null
}
