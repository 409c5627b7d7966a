package com.garvanix.bean

import java.io.Serializable

/**
 * A channel (栏目). The server sends a flat list; the client nests children under their parent
 * through childList, so childList is null in a reply. isSelected is the client's tab state.
 * toString gives the name, which is what the pickers (plain ArrayAdapters) show.
 */
class Channel() : Serializable {
    var id: Long? = null
    var parentId: Long? = null  // 父栏目id，0为顶级
    var name: String? = null
    var code: String? = null  // 栏目编码，决定打开哪个页面
    var choice: Boolean? = null  // 是否精选
    var commend: Boolean? = null  // 是否推荐
    var nodeLevel: Int? = null  // 层级
    var checkIcon: String? = null  // 选中时的图标
    var uncheckIcon: String? = null  // 未选中时的图标
    /**
     * Filled only on the client, so a channel straight from the server has null here and callers
     * check before iterating.
     */
    var childList: ArrayList<Channel>? = null
    var isSelected = false

    /**
     * A channel known by id and name only, as the publish screen lists its fixed target channels.
     */
    constructor(id: Long?, name: String?) : this() {
        this.id = id
        this.name = name
    }

    /**
     * A null name shows as an empty row in a picker rather than the word "null".
     */
    override fun toString(): String = name ?: ""
}
