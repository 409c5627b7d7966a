package com.garvanix.fragment.me

/**
 * One entry of the 我的 tab's icon grid. [subCount] is filled in from the user centre after the
 * grid is built, so it is mutable and starts at 0 (shown without a count).
 */
class Icons(val icon: Int, val name: String) {
    /**
     * The only field that changes after construction.
     */
    var subCount: Int = 0
}
