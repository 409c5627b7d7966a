/*
 * Serializable holder for one article comment, with its replies kept in subComment; identity rests
 * on id alone.
 */
package com.garvanix.bean

import java.io.Serializable

class Comment : Serializable {
    var articleTitle: String? = null//文章题目
    var comment: String? = null//评论内容
    var commentatorImg: String? = null//评论人头像
    var commentatorName: String? = null//评论人名字
    var id: Long? = 0//评论id
    var parentId: Long? = 0//评论者父级ID,评论者回复其他人,显示其他人评论的ID,其他人评论自己的竖级评论,显示0
    var articleId: Long? = 0//文章id
    var recallNum: Int? = 0//回复数
    var commentTime: Long? = 0//评论时间
    var commentatorId: Long? = 0//评论人id
    /**
     * Transient, so Java serialization skips it and a deserialized Comment holds null here.
     */
    @Transient
    var subComment: MutableList<Comment>? = ArrayList()  // 不属于接口带下来的属性

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Comment

        if (id != other.id) return false

        return true
    }
    /**
     * Matches equals: null ids are equal and hash to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
