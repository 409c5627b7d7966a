package com.garvanix.bean

import java.io.Serializable

/**
 * One of the user's message settings, e.g. settingKey "vibrate" with settingValue "1" for on.
 */
class Setting : Serializable {
    var settingKey: String? = null
    /**
     * A string even for switches: "1" is on, so compare it as text.
     */
    var settingValue: String? = null
}
