package com.garvanix.bean

import java.io.Serializable

/**
 * adPic is non-null with an empty default; the other fields stay null when absent.
 */
class Banner : Serializable {
    var adPicName: String? = null  //广告图片名称,
    var adPicLink: String? = null  //广告图片链接,
    var adPic: String = "" //广告图片网址",
    var adVedio: String? = null // "字段为空（不同显示图片）",
    var adPicType: Int? = null // 0:图片，1:视频
    var id: Int? = null  //广告ID,
    var adPosition: Int? = null//广告位置 0:闪屏/1:公告(banner)/2:弹窗,
}
