package com.garvanix.bean

import java.io.Serializable

/**
 * cteator and cteateTime keep the server's field names.
 */
class Community : Serializable {
    var id: Long? = null // id
    var communityTypeId: Long? = null  // 圈子类型id
    var communityTypeName: String? = null //圈子类型名称
    var communityName: String? = null  // 圈子名称
    var communityIcon: String? = null  // 圈子图片
    var communityBgimg: String? = null  // 圈子背景图片
    var cteator: Long? = null  // 创建人
    var cteateTime: Long? = null  // 创建时间
    var modifyTime: Long? = null  // 修改时间
    var commend: Boolean? = null  // 是否推荐
    var delete: Boolean? = null  // 是否删除
    var viewCount: Long? = null  // 圈子访问量
    var postCount: Long? = null  // 圈子帖子量
    /**
     * Non-null with default false, unlike the nullable counters, which stay null when absent.
     */
    var isFavorate = false// 用户是否收藏
    var fansCount: Long? = null  // 粉丝数
    var isSignIn = false  // 用户当天是否签到
    var shareUrl: String? = null
}
