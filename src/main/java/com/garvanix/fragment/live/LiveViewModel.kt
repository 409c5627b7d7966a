package com.garvanix.fragment.live

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvanix.bean.Message
import com.garvanix.bean.MessageDetail

/**
 * What the tabs of one live screen share, scoped to its activity: LiveCommentFragment holds the
 * chat connection and posts what arrives here, the detail screen and the picture-and-text tab
 * observe it, and the like button's click travels the other way so the comment tab can report it.
 */
class LiveViewModel : ViewModel() {
    /** Viewers online, as the broker's ONLINE topic last said. */
    val mOnlineCount = MutableLiveData<Int>()

    /** Likes of the live, as the broker's UPVOTER topic last said. */
    val mFollowCount = MutableLiveData<Int>()

    /** Each chat message or gift, so the detail screen can show it over the player. */
    val mPresentRecived = MutableLiveData<MessageDetail>()

    /** Each new picture-and-text post, appended by ImageTextLiveFragment. */
    val mTWMessage = MutableLiveData<Message>()

    /** The like button, set on each click. */
    val mFollowClick = MutableLiveData<View>()
}
