/*
 * Serializable holder for the me page's counters; the three counts are nullable Longs that start
 * at 0, so readers must allow for null, while subCount and both unread counts are plain Ints.
 */
package com.garvanix.fragment.me

import java.io.Serializable

/**
 * The counters of the "me" page as the user centre returns them. The two unread counts are not
 * sent by the server: the page fills them with the notice and message counts it fetches beside.
 */
class SumData : Serializable {
    var focusCount: Long? = 0  // 关注数
    var favCount: Long? = 0  // 收藏数
    var likeCount: Long? = 0  // 喜欢数
    var subCount: Int = 0  // 预约数
    var unreadNoticeCount: Int = 0
    var unreadMessageCount: Int = 0
}
