package com.garvanix.bean

import java.io.Serializable

/**
 * A member company, shown by its account's picture, nickname and address.
 */
class Company : Serializable {
    /**
     * The account's id; the class carries no separate company id.
     */
    var id: Long? = null  // 企业账号id
    var userName: String? = null
    var nickName: String? = null
    var userImage: String? = null
    var address: String? = null
}
