package com.garvanix.bean

import java.io.Serializable

/**
 * A named result with nothing but its name.
 */
class Result : Serializable {
    /**
     * The only field; Gson ignores any other key in the reply.
     */
    var name: String? = null
}
