/*
 * Shows one Notify taken from the fragment arguments. Its title, sender name and HTML body are
 * written into the views as soon as the view is created, and a readMessage call marks it as read.
 * The RefreshFragment load cycle runs separately: getRequest supplies MockApi.queryData,
 * handleData only reports failures, and onStatusUpdated copies the loaded Result's name into the
 * views and drives the refresh spinner.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bjcscn.garvanix.R
import com.library.base.fragments.LoadingStatus
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.apis.MockApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Model
import com.garvanix.bean.Notify
import com.garvanix.bean.Result
import com.garvanix.fragment.live.HtmlHttpImageEmojiGetter

import es.dmoral.toasty.Toasty

import io.reactivex.Observable

import org.sufficientlysecure.htmltextview.HtmlTextView

import timber.log.Timber

class NotifyDetailFragment : RefreshFragment<Result>() {

    /**
     * Set once in onCreate from the CONTENT argument. The cast to a non-null Notify means the
     * argument must be present when the fragment is created.
     */
    private var mNotiyf: Notify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNotiyf = arguments?.getSerializable(CONTENT) as Notify
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unqualified R here is com.bjcscn.garvanix.R from the imports, while the ids in the body
        // come from com.garvanix.R. Pulling to refresh only hides the spinner and starts no
        // request.
        mViewHolder.setOnRefreshListener(R.id.swipe_refresh_layout) {
            requireView().apply {
                val findViewById = findViewById<SwipeRefreshLayout>(com.garvanix.R.id.swipe_refresh_layout)
                findViewById.isRefreshing = false
            }
        }

        requireView().findViewById<TextView>(com.garvanix.R.id.notify_title).text = mNotiyf?.amTitle
        requireView().findViewById<TextView>(com.garvanix.R.id.sub_title).text = mNotiyf?.amMcuserName
        // amContent!! requires the notification to have a body. The exact img max-width style
        // literal is stripped before HtmlHttpImageEmojiGetter renders the HTML and loads its
        // images into the same view.
        requireView().findViewById<HtmlTextView>(com.garvanix.R.id.content).setHtml(mNotiyf?.amContent!!.replace("<style>img{max-width:100%}</style>", ""),
                HtmlHttpImageEmojiGetter(requireView().findViewById<HtmlTextView>(com.garvanix.R.id.content), true))

        // Mark the notification as read
        Api.create(BeiJingApi::class.java)
                .readMessage(mNotiyf?.id, 1)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    // Both outcomes are only logged, and nothing on screen waits for or reacts to
                    // the read call.
                    Timber.e(it.message)
                }, {
                    Timber.e(it)
                })

    }


    override fun getRequest(isRefresh: Boolean): Observable<Model<Result>> {
        return MockApi.queryData()
                .doOnNext { it.isSuccess }
                .retry(timeoutRetry())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
    }

    override fun handleData(data: Model<Result>, isRefresh: Boolean) {
        if (!data.isSuccess) {
            Toasty.error(mActivity, data.message).show()
            return
        }
        // A successful reply with null data gets its own toast, separate from the server's failure
        // message.
        if (data.data == null) {
            Toasty.error(mActivity, "服务调用成功,但是没有返回数据").show()
            return
        }
    }


    override fun onStatusUpdated(status: LoadingStatus) {
        if (LoadingStatus.SUCCESS == status && mData != null) {
            mViewHolder.setText(com.garvanix.R.id.title, mData?.name)
            mViewHolder.setText(R.id.sub_title, mData?.name)
            mViewHolder.setText(com.library.base.R.id.content, mData?.name)
        }
        // This runs for every status, so the spinner shows only while the status is LOADING.
        mViewHolder.setRefreshing(R.id.swipe_refresh_layout, status == LoadingStatus.LOADING)
    }

    override fun getContentLayoutResourceId() = com.garvanix.R.layout.content_notify_detail

    override fun getTitle() = "通知详情"

    companion object {
        const val CONTENT = "content"
    }
}
