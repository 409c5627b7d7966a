package com.garvanix.bean

import java.io.Serializable

/**
 * One live chat message as the history returns it: msg is the message's own JSON, a MessageDetail
 * for the comment channel or a MessageDetailTW for the picture-and-text channel. The parsed forms
 * are cached on the client and never sent.
 */
class Message : Serializable {
    var msg: String? = null
    /**
     * Transient keeps the parsed caches out of Java serialization, and Gson skips transient fields
     * by default too.
     */
    @Transient
    var messageDetial: MessageDetail? = null
    @Transient
    var messageDetialTW: MessageDetailTW? = null
}
