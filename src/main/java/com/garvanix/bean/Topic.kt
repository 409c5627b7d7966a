package com.garvanix.bean

import java.io.Serializable

/**
 * A topic within a community; posts may be filed under one.
 */
class Topic : Serializable {
    /**
     * The value a post's topicId holds when it is filed under this topic.
     */
    var id: Long? = null
    var name: String? = null
}
