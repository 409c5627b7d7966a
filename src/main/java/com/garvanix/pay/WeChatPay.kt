package com.garvanix.pay

import com.google.gson.annotations.SerializedName

/**
 * The WeChat pay parameters the server answers for an order (PayApi.wxpay), in the names of
 * WeChat's PayReq; "package" is a Kotlin keyword, hence packageValue.
 */
class WeChatPay {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    /**
     * Gson reads and writes this field under "package"; renaming the property leaves the JSON key
     * as it is.
     */
    @SerializedName("package")
    var packageValue: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
