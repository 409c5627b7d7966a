package com.garvanix.fragment.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by a post's detail screen and its comment page (both in the same activity): the detail
 * screen owns the buttons and the comment box, the comment page owns the list, so the choices
 * travel through here.
 */
class CommunityViewModel : ViewModel() {
    /** True when only the author's comments are to be shown. */
    val mOnlyShowMain = MutableLiveData<Boolean>()

    /** The chosen comment order: 0 by heat, 1 oldest first, 2 newest first. */
    val mSort = MutableLiveData<Int>()

    /** Set after a comment was posted, so the comment list reloads. */
    val mComment = MutableLiveData<Boolean>()

    /** The post's community, set once the detail has loaded, for the comment page's owner check. */
    val mCommunityId = MutableLiveData<Long>()
}
