/*
 * Lists the media topics and users the user follows, as a paged list with unfollow and message
 * buttons on each row. A showButton argument, read in onCreate, switches to a read-only mode. That
 * mode hides both buttons, tints the list background translucent black and swaps the load-more
 * footer for R.layout.item_footer. focusType decides where taps go: 0 opens the media hub, 1 opens
 * the user page, and the chat opens with type 0 for media or 2 for anything else. Unfollowing
 * removes the row locally and fetches again only when the list becomes empty.
 */
package com.garvanix.fragment.me

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.FragmentViewHolder
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Media
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.chart.ChartFragment

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import timber.log.Timber

//我的关注栏目
class MyFollowTopicFragment : CommonPageListFragment<Media>() {
    /**
     * Read in onCreate before the first load, so every row is bound with the final value.
     */
    var showButton = true
    /**
     * One circle-crop option set is shared by every row's avatar load.
     */
    var options: RequestOptions = RequestOptions.circleCropTransform()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or the key is absent, this falls back to true.
        showButton = arguments?.getBoolean("showButton", true) ?: true
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!showButton) {
            // #33000000 is ARGB black at alpha 0x33, about 20% opacity.
            mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#33000000"))
        }
    }

    override fun onEmptyViewInflated(holder: FragmentViewHolder) {
        super.onEmptyViewInflated(holder)
        // Gives the empty-state view an opaque white background, separate from the tint set in
        // onViewCreated.
        holder.contentView.setBackgroundColor(getColor(R.color.white))
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(decoration)
        return object : LoadMoreWrapper(
                object : RecyclerViewAdapter<Media>(mActivity, R.layout.item_follow_topic, mData) {
                    override fun convert(holder: RecyclerViewHolder, media: Media, position: Int) {
                        // Both action buttons follow showButton, so read-only mode hides them
                        // together.
                        holder.setVisible(R.id.cancel, showButton)
                        holder.setVisible(R.id.message, showButton)
                        Glide.with(this@MyFollowTopicFragment).load(media.logo).apply(options)
                                .into(holder.getView(R.id.icon) as ImageView)
                        holder.setText(R.id.content, media.name)
                        holder.setOnClickListener(R.id.cancel, View.OnClickListener {
                            cancelFollow(media)
                        })
                        // Chat type is 0 when focusType is 0 and 2 for any other value, including
                        // 1.
                        holder.setOnClickListener(R.id.message, View.OnClickListener {
                            //消息
                            ChartFragment.start(this@MyFollowTopicFragment,
                                    if (media.focusType == 0) 0 else 2, media.befocusUserId!!)
                        })
                        // A row whose focusType is neither 0 nor 1 does nothing when tapped.
                        holder.itemView.setOnClickListener(View.OnClickListener {
                            if (media.focusType == 0) {
                                // For media, a null name is passed as an empty string and the logo
                                // is passed unchanged, possibly null.
                                MediaDetailHubFragment.start(this@MyFollowTopicFragment, media.befocusUserId!!, media.name
                                        ?: "", media.logo)
                            } else if (media.focusType == 1) {
                                UserDetailFragment.start(this@MyFollowTopicFragment, media.befocusUserId!!, media.logo!!, media.name!!)
                            }
                        })
                    }
                }, this) {
            // In read-only mode the footer layout is R.layout.item_footer in place of the
            // wrapper's default.
            override fun getItemViewLayoutId(): Int {
                return if (showButton) {
                    super.getItemViewLayoutId()
                } else {
                    R.layout.item_footer
                }
            }
        }
    }

    /**
     * Followed items come from focusList, paged by the base class.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Media>>> {
        return Api.create(ArticleApi::class.java).focusList(page, pageSize)
    }

    /**
     * Unfollows by the follow record's id, not befocusUserId. On success the item is removed from
     * mData and the adapter is redrawn. Another fetch runs only when the list is now empty; for
     * example, removing the last of 1 item leaves size 0 and triggers obtainData(true).
     */
    fun cancelFollow(result: Media) {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java).focusRemove(result.id)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    dialog.dismiss()
                    if (it.isSuccess) {
                        mData.remove(result)
                        mRecyclerView.adapter?.notifyDataSetChanged()
                        if (mData.size == 0) obtainData(true)//刷新数据
                    } else {
                        infoToast(this@MyFollowTopicFragment, it.message)
                    }
                }, Consumer {
                    Timber.e(it)
                    dialog.dismiss()
                    // Errors are logged, the blocking dialog is closed, and the throwable's
                    // message is shown in a toast.
                    infoToast(this@MyFollowTopicFragment, it.message)
                })
    }

    override fun getTitle(): String? {
        return "关注栏目"
    }
}
