package com.garvanix.bean

import java.io.Serializable

/**
 * A picture-and-text live post. twSendType 1 is text with images (twImg, comma separated), 2 a
 * video, 3 a link; content holds the parts each type shows.
 */
class MessageDetailTW : Serializable {
    var twSendType: Int? = null
    var sendTwName: String? = null  // 发布人
    var editTime: String? = null
    /**
     * Comma separated image addresses, read only when twSendType is 1.
     */
    var twImg: String? = null
    /**
     * Null when the post carried no body; each type reads only its own fields.
     */
    var content: Content? = null

    class Content : Serializable {
        var picContent: String? = null  // 图文的文字
        var videoText: String? = null
        var videoUrl: String? = null
        var headerPc: String? = null  // 视频封面
        var lineText: String? = null  // 链接文字
        var textUrl: String? = null
    }
}
