/*
 * Hosts a full-screen player in BackgroundActivity. start packs the url and title into a bundle
 * and opens the activity with this fragment. onViewCreated then reads them back, sets the player
 * up and starts playing at once.
 */
package com.garvanix.fragment.live

import android.os.Bundle
import android.view.View
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.fragment.videoView.CustomVideoPlayer
import com.library.base.fragments.BaseFragment

/**
 * Plays one video of a picture-and-text live post full screen, with its cover until it starts.
 */
class VideoPlayerFragment : BaseFragment() {

    override fun getContentLayoutResourceId(): Int = R.layout.content_video_player

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val player = view.findViewById<CustomVideoPlayer>(R.id.video_player)
        // Without arguments, both url and title reach setUp as null; setUp must run before
        // startPlayLogic below.
        player.setUp(arguments?.getString(URL), true, arguments?.getString(TITLE))
        // The back button may be absent, hence the safe call; a tap hands over to the activity's
        // own back handling.
        player.backButton?.setOnClickListener { mActivity.onBackPressed() }
        player.startPlayLogic()
    }

    companion object {
        const val URL = "url"
        const val COVER = "cover"
        const val TITLE = "title"

        @JvmStatic
        fun start(fragment: BaseFragment, url: String?, cover: String?, title: String?) {
            val bundle = Bundle()
            bundle.putString(URL, url)
            bundle.putString(COVER, cover)
            bundle.putString(TITLE, title)
            fragment.startActivity(BackgroundActivity::class.java, VideoPlayerFragment::class.java, bundle)
        }
    }
}
