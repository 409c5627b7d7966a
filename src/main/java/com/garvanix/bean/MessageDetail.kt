package com.garvanix.bean

import java.io.Serializable

/**
 * A live comment, gift or counter message. contentType is "msg" (text), "present" (gift) or
 * "twMsg" (html); counter messages carry the count in content.
 */
class MessageDetail : Serializable {
    var contentId: Long? = null  // 消息id，删除时按它匹配
    var contentType: String? = null
    var content: String? = null
    var nickName: String? = null
    var header: String? = null  // 发送人头像
    /**
     * 0 is the host, so a null id is not the host.
     */
    var memberId: Long? = null  // 发送人id，0为主持人
    var editTime: String? = null  // 发送时间，yyyy-MM-dd HH:mm:ss
    var presentName: String? = null
    var presentImg: String? = null
    /**
     * Text rather than a number, so it is shown as sent, without parsing.
     */
    var presentNum: String? = null  // 礼物数量，文本
}
