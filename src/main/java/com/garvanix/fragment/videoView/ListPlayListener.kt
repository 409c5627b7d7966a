/*
 * Controls inline video playback while a list scrolls. Each scroll records the first and last
 * visible positions. When the stored auto_play flag is on, these positions and scroll-state
 * changes go to ScrollCalculatorHelper. When it is off, a player that has scrolled out of view is
 * released. The constructor also makes the fragment's view catch back presses so fullscreen can be
 * left.
 */
package com.garvanix.fragment.videoView

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.base.fragments.BaseFragment
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.garvanix.R

class ListPlayListener constructor(baseFragment: BaseFragment) : RecyclerView.OnScrollListener() {
    private var firstVisibleItem: Int = 0
    private var lastVisibleItem: Int = 0
    private var baseFragment: BaseFragment? = baseFragment
    private var scrollCalculatorHelper: ScrollCalculatorHelper? = null

    init {
        monitor(this.baseFragment?.view)
        // The play zone is a band centred on the screen, reaching 180dp above and below the
        // middle. For example, a 1920px screen at density 3 gives a zone from 960 - 540 = 420 px
        // to 960 + 540 = 1500 px.
        val firstVisibleOffset =
            (CommonUtil.getScreenHeight(baseFragment.context) / 2) - CommonUtil.dip2px(baseFragment.context, 180f)
        val lastVisibleOffset =
            (CommonUtil.getScreenHeight(baseFragment.context) / 2) + CommonUtil.dip2px(baseFragment.context, 180f)
        scrollCalculatorHelper = ScrollCalculatorHelper(R.id.player, firstVisibleOffset, lastVisibleOffset)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Hawk returns true when auto_play was never stored. The flag is read again on every
        // event, so a change to it takes effect at once.
        if (Hawk.get("auto_play", true)) {
            scrollCalculatorHelper!!.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Any layout manager other than a LinearLayoutManager or one of its subclasses makes this
        // cast throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (Hawk.get("auto_play", true)) {
            scrollCalculatorHelper!!.onScroll(
                recyclerView,
                firstVisibleItem,
                lastVisibleItem,
                lastVisibleItem - firstVisibleItem
            )
        } else {
            // When auto-play is off and a tagged player is outside the visible range and not in
            // fullscreen, all players are released and the rows rebind.
            if (GSYVideoManager.instance().playPosition >= 0) {
                //当前播放的位置
                val position = GSYVideoManager.instance().playPosition
                //对应的播放列表TAG
                if (GSYVideoManager.instance().playTag == "RecyclerItemNormalHolder.TAG") {
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        //播放项滑出可见范围且不在全屏时释放
                        if (!GSYVideoManager.isFullState(baseFragment?.activity)) {
                            GSYVideoManager.releaseAllVideos();
                            recyclerView.adapter?.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private fun monitor(view: View?) {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // The back key reaches this listener because the view was made focusable and given focus
        // above. The press is consumed only when backFromWindowFull returns true.
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return GSYVideoManager.backFromWindowFull(this@ListPlayListener.baseFragment?.context)
                    }
                }
                return false
            }
        })
    }
}
