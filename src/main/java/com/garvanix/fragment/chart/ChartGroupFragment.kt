package com.garvanix.fragment.chart

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ChartApi
import com.garvanix.base.CommonUnPageListFragment
import com.garvanix.bean.ChartGroup
import com.garvanix.bean.Model
import io.reactivex.Observable

/**
 * 我的私信: one row per conversation of the signed-in user, with its last message and unread
 * count; a row opens the whole conversation in [ChartFragment].
 */
class ChartGroupFragment : CommonUnPageListFragment<ChartGroup>() {

    override fun getTitle() = "私信"

    /** Reloaded on every return, so that a conversation read or written there shows its new state. */
    override fun onResume() {
        super.onResume()
        // Refreshes from the start every time the screen returns, not only on first show.
        obtainData(true)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(decoration)
        return object : RecyclerViewAdapter<ChartGroup>(mActivity, R.layout.item_chart_group, mData) {
            override fun convert(holder: RecyclerViewHolder, data: ChartGroup, position: Int) {
                // The row shows the other side of the conversation: the receiver when the signed-in
                // user started it (isFormer 0), otherwise the sender.
                val started = data.isFormer == 0
                // Glide is tied to the fragment, so pending loads stop when the fragment does.
                Glide.with(this@ChartGroupFragment)
                    .load(if (started) data.receiverImg else data.senderImg)
                    .apply(RequestOptions().circleCrop())
                    .into(holder.getView(R.id.image))
                holder.setText(R.id.name, if (started) data.receiverName else data.senderName)
                holder.setText(R.id.content, data.messageContent)
                // A missing count reads as 0, which hides the badge.
                val unread = data.notReadNum ?: 0
                holder.setVisible(R.id.un_read, unread > 0)
                // Set even when hidden, so a recycled row never shows an older count.
                holder.setText(R.id.un_read, unread.toString())
                holder.itemView.setOnClickListener {
                    // The !! throws on tap if either id is null; a missing messageType is sent as
                    // 0.
                    ChartFragment.start(this@ChartGroupFragment, data.senderId!!, data.receiverId!!, data.messageType ?: 0)
                }
            }
        }
    }

    /** The server answers every conversation at once, so page and pageSize are not sent. */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<List<ChartGroup>>> {
        return Api.create(ChartApi::class.java).groupList()
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }
}
