package com.garvanix.bean

import java.io.Serializable

/**
 * The fields a list item shares with a live broadcast; Article extends it, so every article row
 * carries them, with 0 when the item is not a live.
 */
open class Live : Serializable {
    var id: Long = 0  // 内容id
    var playStatus: Int = 0  // 直播状态：1-未开始，2-直播中，3-已结束，4-回放，5-预告，6-测试
    /**
     * Milliseconds; stays 0 when the item is not a live.
     */
    var startTime: Long = 0  // 开播时间，毫秒
}
