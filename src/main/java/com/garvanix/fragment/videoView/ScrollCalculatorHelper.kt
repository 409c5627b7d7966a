package com.garvanix.fragment.videoView

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Auto-play for a list of video rows: when scrolling stops, the first idle player (view id
 * [playId]) shown whole with its centre inside the band [rangeTop]..[rangeBottom] (screen y) starts;
 * while scrolling, the playing list video is released once its row leaves the visible rows.
 */
class ScrollCalculatorHelper(private val playId: Int, private val rangeTop: Int, private val rangeBottom: Int) {

    /**
     * Only a stop starts playback, so a fling does not start every row it passes.
     */
    fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view)
        }
    }

    fun onScroll(view: RecyclerView, firstVisibleItem: Int, lastVisibleItem: Int, visibleItemCount: Int) {
        val manager = GSYVideoManager.instance()
        val position = manager.playPosition
        // Only the list rows' videos (their shared play tag) are released here; a row that is
        // still among the visible ones, or a video in full screen, keeps playing.
        if (position < 0 || manager.playTag != PLAY_TAG) return
        // Both ends are inclusive and must be adapter positions like playPosition. A row still at
        // the edge keeps playing.
        if (position in firstVisibleItem..lastVisibleItem) return
        // A full-screen video is not a list row on screen, so it is never released by scrolling.
        if (GSYVideoManager.isFullState(CommonUtil.scanForActivity(view.context))) return
        GSYVideoManager.releaseAllVideos()
        // Rebinding resets the released row's player to its cover; posted, since a scroll callback
        // may run inside a layout pass, where the adapter must not change.
        view.post { view.adapter?.notifyDataSetChanged() }
    }

    private fun playVideo(view: RecyclerView) {
        val rect = Rect()
        val location = IntArray(2)
        for (i in 0 until view.childCount) {
            val player = view.getChildAt(i).findViewById<StandardGSYVideoPlayer>(playId) ?: continue
            // Only a player shown whole counts: a half-hidden one is left for the next stop.
            if (!player.getLocalVisibleRect(rect) || rect.height() != player.height) continue
            player.getLocationOnScreen(location)
            // The player's centre on screen. For example, a top at y 300 and a height of 400 give
            // 500, which plays for a band of 200..800.
            val centre = location[1] + player.height / 2
            if (centre < rangeTop || centre > rangeBottom) continue
            // Only an idle or failed player is started; a playing or paused one is left as it is.
            val state = player.currentPlayer.currentState
            if (state == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL
                    || state == StandardGSYVideoPlayer.CURRENT_STATE_ERROR) {
                player.startPlayLogic()
            }
            // The first whole player in the band ends the search, even if it was already playing,
            // so at most one video starts per stop.
            return
        }
    }

    companion object {
        /** The play tag every list row delegate sets on its player. */
        private const val PLAY_TAG = "RecyclerItemNormalHolder.TAG"
    }
}
