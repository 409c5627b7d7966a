/*
 * Serializable content item extending Live, with fields for channel, media user, counters, flags,
 * ads, payment and code viewing. Every field is mutable and has a default, so an instance can be
 * filled piecemeal, and only mediaUserLogo has custom accessor logic.
 */
package com.garvanix.bean

import com.garvanix.apis.Api
import java.io.Serializable
import java.math.BigDecimal

class Article: Live(),Serializable{

    var channelId:Long?=0

    var channelName: String? = null

    /**
     * Returned as a full image URL built by Api.imgUrl
     */
    var mediaUserLogo: String? = null
        get() = Api.imgUrl(field)

    var mediaUserName: String? = null

    var mediaUserId: Long?=0
    var navTitle : String=""
    var weight: Int? = 0

    var liveId: Long = 0
    var subTitle: String? = null
    var playPreImage: String? = null
    var viewCount: Long = 0
    var favCount: Long = 0
    var commentCount: Long = 0
    var upCount: Long = 0

    var videoTimes: String? = null

    var top: Boolean = false
    var hot: Boolean = false
    var contentInfoId: Long? = null

    var favroteId: Long? = null

    var remindId: Long? = null
    var adType: Int = 0
    var adUrl: String? = null
    var contentType: Int = 0
    var navImg: String = ""
    var navImgLayout: Int = 0

    /**
     * authType is a String defaulting to "1", unlike numeric type fields such as adType and
     * contentType.
     */
    var authType: String = "1"
    var ad: Int = 0

    var videoAddr: String? = null

    var imgsCount: Int = 0

    /**
     * payAmount uses BigDecimal to hold exact decimal amounts and defaults to null.
     */
    var payAmount: BigDecimal? = null
    var focusId: Long? = null
    var hotSuportImage:String=""
    var hotSuportColor :String=""
    var pay: Boolean = false
    var publishTime: Long = 0

    /**
     * codeViewWord starts with a Chinese prompt text, while codeViewSet starts empty.
     */
    var codeViewWord:String?="输入验证码观看"
    var codeViewSet:String?=""

    var banner: Boolean = false


}
