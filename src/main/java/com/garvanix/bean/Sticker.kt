package com.garvanix.bean

import com.garvanix.apis.Api
import java.io.Serializable

/**
 * A sticker of the chat input; icon is its image address, made whole by Api.imgUrl.
 */
class Sticker : Serializable {
    var icon: String? = null
        get() = Api.imgUrl(field)
}
