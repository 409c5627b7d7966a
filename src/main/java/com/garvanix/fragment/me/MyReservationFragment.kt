/*
 * Shows a paged list of Article entries from RemindApi.remindList and starts loading the first
 * page as soon as the fragment is created. CommonPageListFragment drives paging by calling
 * getRequest with a page number and size, and fills mData. The adapter built in createAdapter
 * renders mData through a LoadMoreWrapper. Each row either opens LiveDetailFragment or cancels its
 * reminder through delete, which reloads the whole list when the cancel succeeds.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.RemindApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.live.LiveDetailFragment

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import timber.log.Timber

class MyReservationFragment : CommonPageListFragment<Article>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load starts in onCreate, before any view exists, with isRefresh false; delete
        // later reloads with true.
        obtainData(false)
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Article>>> {
        // The request is retried as timeoutRetry() decides and moved onto the applySchedulers
        // threads. It is bound until DESTROY, so no page is delivered to a destroyed fragment.
        return Api.create(RemindApi::class.java)
                .remindList(page, pageSize)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val offsetDecoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        offsetDecoration.setDrawable(getDrawable(R.drawable.divider))
        // The divider is added straight onto mRecyclerView, so the list must already exist when
        // the base class calls createAdapter.
        mRecyclerView.addItemDecoration(offsetDecoration)
        val adapter = object : RecyclerViewAdapter<Article>(mActivity, R.layout.item_reser, mData) {
            override fun convert(holder: RecyclerViewHolder, data: Article, position: Int) {
                // Glide is tied to this fragment and loads navImg, center-cropped, into the view
                // whose id comes from com.library.base.R; the title and delete ids come from the
                // app's R.
                Glide.with(this@MyReservationFragment)
                        .load(data.navImg)
                        .apply(RequestOptions.centerCropTransform())
                        .into(holder.getView(com.library.base.R.id.image) as ImageView)

                holder.setText(R.id.title, data.navTitle)
                holder.setOnClickListener(R.id.delete, View.OnClickListener { delete(data) })
                holder.itemView.setOnClickListener {
                    data.apply {
                        // contentInfoId!! throws if a row has no content id, so every listed
                        // Article must carry one before it is tapped.
                        LiveDetailFragment.start(this@MyReservationFragment, liveId, contentInfoId!!)
                    }
                }
            }
        }
        return LoadMoreWrapper(adapter, this)
    }

    fun delete(article: Article) {
        // The blocking dialog is dismissed in both the success and the error consumer, so it
        // closes whichever way the request ends.
        val blockDialog = BlockDialog.showDialog(mActivity)
        Api.create(RemindApi::class.java)
                .cancelRemind(article.id, null)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    blockDialog.dismiss()
                    if (!it.isSuccess) {
                        infoToast(it.message)
                    } else {
                        // A successful cancel reloads the list with isRefresh true instead of
                        // removing the row locally.
                        obtainData(true)
                    }
                }, Consumer {
                    Timber.e(it)
                    blockDialog.dismiss()
                    infoToast(it.message)
                })
    }

    override fun getTitle() = "我的预约"
}
