package com.garvanix.bean

import java.io.Serializable

/**
 * A post in a community (圈子帖子). postType 1 is text with images (postImg, comma separated),
 * 2 a video (postVideo with its size); top and good are the moderators' pin and feature flags.
 */
class CommunityArticle : Serializable {
    var id: Long? = null
    var communityId: Long? = null
    var communityName: String? = null
    var topicId: Long? = null
    var topicName: String? = null  // 话题名，无话题为null
    var postType: Int? = null
    var postName: String? = null  // 标题
    var postText: String? = null  // 正文
    var postImg: String? = null
    var postVideo: String? = null
    /**
     * Also 0 for a text post or when no size came, so an aspect ratio taken from these can meet a
     * zero divisor.
     */
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var creator: Long? = null  // 发帖人id
    var creatorName: String? = null
    var creatorImg: String? = null
    var creatorIsAdmin = false  // 发帖人是否圈子管理员
    var createTime: Long? = null
    var viewCount: Long? = null
    /**
     * Starts at 0 rather than null, unlike viewCount, so a reply without it still counts from
     * zero.
     */
    var likeCount: Long? = 0
    var top = false  // 置顶
    var good = false  // 精华
    var notice: Boolean? = null  // 是否公告
    var shareTitle: String? = null
    var shareDesc: String? = null
    var shareUrl: String? = null
    var shareIcon: String? = null
}
