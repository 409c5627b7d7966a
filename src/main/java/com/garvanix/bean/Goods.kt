package com.garvanix.bean

import java.io.Serializable

/**
 * A goods item or banner. linkType 1 opens link as a web page, 2 opens the WeChat mini program
 * wechatAppid/wechatUsername at path link. The goods lists show price.
 */
class Goods : Serializable {
    var title: String? = null
    var image: String? = null
    var link: String? = null
    var linkType: Int? = null
    var wechatAppid: String? = null
    var wechatUsername: String? = null
    var price: String? = null
}
