/*
 * Serializable holder for one chat message between a sender and a receiver; numeric fields default
 * to 0, text fields to null.
 */
package com.garvanix.bean

import java.io.Serializable

class Chart : Serializable {
    var id: Long? = 0
    var messageType: Int? = 0
    var senderId: Long? = 0
    var receiverId: Long? = 0
    var senderName: String? = null
    var receiverName: String? = null
    var senderImg: String? = null
    var receiverImg: String? = null
    var messageContent: String? = null//消息内容
    var messageTime: Long? = 0
    var messageStatus: Int? = 0
    var isFormer: Int? = 0//是否是发起方，发起方:0, 接收方:1
}
