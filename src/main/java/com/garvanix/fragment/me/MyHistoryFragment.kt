/*
 * Lists the articles returned by footList in a paged list whose rows can hold inline video. The
 * first load starts in onCreate, and getRequest fetches each page for the page number and size it
 * is given. createAdapter builds a multi-type adapter over the shared mData list, registers ten
 * article delegates and wraps the result in LoadMoreWrapper. The lifecycle overrides drive the
 * shared GSYVideoManager (pause, resume, release), while a ListPlayListener follows scrolling of
 * the list.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.delegate.ArticleItemViewDelegate1
import com.garvanix.fragment.delegate.ArticleItemViewDelegate10
import com.garvanix.fragment.delegate.ArticleItemViewDelegate2
import com.garvanix.fragment.delegate.ArticleItemViewDelegate3
import com.garvanix.fragment.delegate.ArticleItemViewDelegate4
import com.garvanix.fragment.delegate.ArticleItemViewDelegate5
import com.garvanix.fragment.delegate.ArticleItemViewDelegate6
import com.garvanix.fragment.delegate.ArticleItemViewDelegate7
import com.garvanix.fragment.delegate.ArticleItemViewDelegate8
import com.garvanix.fragment.delegate.ArticleItemViewDelegate9
import com.garvanix.fragment.videoView.ListPlayListener

import io.reactivex.Observable

class MyHistoryFragment : CommonPageListFragment<Article>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the first load in onCreate, so the request is already under way before the view
        // and the adapter exist.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mRecyclerView is used here, so the listener is added only after super.onViewCreated; it
        // receives this fragment and reacts to scrolling of the list.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // GSYVideoManager is a process-wide singleton, so whatever video is playing is paused
        // whenever this fragment pauses.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every onResume, including the first one, and resumes the video paused in
        // onFragmentPause.
        GSYVideoManager.onResume(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player GSYVideoManager holds, not just the ones started from this list.
        GSYVideoManager.releaseAllVideos()
    }

    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<PageData<Article>>> {
        // Fetches one page from footList. The call is retried as timeoutRetry() decides and
        // switched to the threads chosen by applySchedulers(). It is disposed at DESTROY, so a
        // late response is not delivered to a destroyed fragment.
        return Api.create(ArticleApi::class.java).footList(page, pageSize)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun createAdapter(): RecyclerView.Adapter<*>? {
        // Draws R.drawable.divider between vertically stacked rows.
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(getDrawable(R.drawable.divider))
            }
        )
        // The adapter and every delegate get the same mData list, so all of them index the same
        // items by position.
        val adapter: MultiItemTypeAdapter<Article> = MultiItemTypeAdapter<Article>(mActivity, mData)
        // All ten delegates are built alike, from this fragment, mData and the value 2, and differ
        // only in class.
        val delegate1 = ArticleItemViewDelegate1(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate1)
        val delegate2 = ArticleItemViewDelegate2(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate2)
        val delegate3 = ArticleItemViewDelegate3(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate3)
        val delegate4 = ArticleItemViewDelegate4(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate4)
        val delegate5 = ArticleItemViewDelegate5(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate5)
        val delegate6 = ArticleItemViewDelegate6(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate6)
        val delegate7 = ArticleItemViewDelegate7(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate7)
        val delegate8 = ArticleItemViewDelegate8(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate8)
        val delegate9 = ArticleItemViewDelegate9(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate9)
        val delegate10 = ArticleItemViewDelegate10(
            this,
            mData,
            2
        )
        adapter.addItemViewDelegate(delegate10)
        // The wrapper is returned instead of the inner adapter, and this fragment is passed to it
        // as its second argument.
        return LoadMoreWrapper(adapter, this)
    }

    override fun getTitle(): String {
        // Title text for this screen.
        return "我的足迹"
    }
}
