/*
 * Scrolls a RecyclerView so that a given position ends at the top, in one or two stages.
 * scrollToPosition waits 300 ms, then compares the target with the first and last attached
 * children. When the target lies below them, it smooth-scrolls until the item appears and records
 * the target. onScrollStateChanged then repeats the call once scrolling is idle, which needs this
 * listener added to the same RecyclerView.
 */
package com.library.base.recyclerview.listener

import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionListener : RecyclerView.OnScrollListener() {

    private var mToPosition = 0
    private var mShouldScroll = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            mShouldScroll = false
            scrollToPosition(recyclerView, mToPosition)
        }
    }

    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        recyclerView.postDelayed({
            val firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
            val lastItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
            when {
                position < firstItemPosition -> {
                    recyclerView.smoothScrollToPosition(position)
                }
                // With children for positions 10 to 15, target 12 is child 2, and scrolling by
                // that child's top moves it to the top edge.
                position <= lastItemPosition -> {
                    val movePosition = position - firstItemPosition
                    if (movePosition >= 0 && movePosition < recyclerView.childCount) {
                        val top = recyclerView.getChildAt(movePosition).top
                        recyclerView.smoothScrollBy(0, top)
                    }
                }
                else -> {
                    // This scroll only brings the item into view, so the idle callback finishes
                    // aligning it.
                    recyclerView.smoothScrollToPosition(position)
                    mToPosition = position
                    mShouldScroll = true
                }
            }
        }, 300)
    }
}
