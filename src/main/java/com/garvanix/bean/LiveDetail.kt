package com.garvanix.bean

import com.garvanix.apis.Api

import java.io.Serializable
import java.math.BigDecimal

/**
 * Serializable so a whole detail can be passed between screens; headerWechat's getter runs on
 * every read, so copies made through it get the full URL, not the stored path.
 */
class LiveDetail : Serializable {
    var contentInfoId: Long = 0
    var id: Long? = 0
    var startTime: Long? = 0
    var name: String? = null
    var priviewVedioUrl: String? = null
    var appPriviewVedioUrl: String? = null
    var playBackVedioUrl: String? = null
    var appPlayBackVedioUrl: String? = null
    var shareUrl: String? = null
    var playStatus: Int? = 0
    var authType: String? = null
    var hlsUrl: String? = null
    var content: String? = null
    var redirectApplet: Int? = null
    var likeB: Int? = null
    var onlineB: Int? = null
    var payAmount: BigDecimal? = null
    var pay: Boolean = false
    var isCollect: Boolean = false
    // Stored as a path; read back as a full image URL
    var headerWechat: String? = null
        get() = Api.imgUrl(field)
    var chatControlO: String? = null
    var chatControlR: String? = null
    var chatControlE: String? = null
    var chatControlA: String? = null
    var playTypeId: Long? = 0
    var remindId: Long? = null
    var mediaId: Long? = null  // 直播所属媒体号id
    var creater: Creater? = null
    var tbuser: TbUser? = null
    /**
     * Comments are on by default; only an explicit false turns them off.
     */
    var comment: Boolean = true
    /**
     * Defaults to a non-null prompt, unlike most fields here, so a missing value still has text to
     * show.
     */
    var codeViewWord: String? = "输入验证码观看"
    var codeViewSet: String? = ""

    /**
     * When a reminder for this live is due: its start time in milliseconds, 0 when unknown.
     */
    fun getSignDate(): Long = startTime ?: 0
}
