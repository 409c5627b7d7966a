/*
 * Serializable holder for one subscriber's membership in a community; every field is nullable and
 * starts null.
 */
package com.garvanix.bean

import java.io.Serializable

class Authority : Serializable {
    var id: Long? = null  // id,
    var communityId: Long? = null  // 圈子id,
    var subscriberId: Long? = null  // 订阅用户id,
    var owner: Boolean? = null  // 是否是创建者,
    var mute: Boolean? = null  // 是否禁言
    var createTime: Long? = null  // 创建时间
}
