/*
 * Serializable data class of nullable activity fields, each defaulting to null, so an instance can
 * be built from any subset of values.
 */
package com.garvanix.bean

import java.io.Serializable

/**
 * As a data class, its equals, hashCode and copy cover all fourteen constructor properties.
 */
data class Activityes(
        var activityType: Int?=null,
        var bgColor: String?=null,
        var clickNum: Int?=null,
        var controlName: String?=null,
        var createTime: Long?=null,
        var id: Int?=null,
        var image: String?=null,
        var path: String?=null,
        var pathType: Int?=null,
        var status: Int?=null,
        var textColor: String?=null,
        var title: String?=null,
        var wechatAppid: String?=null,
        var wechatUsername: String?=null

) : Serializable
