/*
 * Lists collected articles page by page from ArticleApi.collectedArticle. onCreate starts the
 * first load. getRequest builds each page's observable with retry, threading and lifecycle
 * binding. createAdapter wraps a ten-delegate multi-type adapter directly in a load-more footer.
 * Video playback through GSYVideoManager is paused, resumed and released along with the fragment,
 * and ListPlayListener receives the list's scroll events.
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

class MyCollectFragment : CommonPageListFragment<Article>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the first page with false as soon as the fragment is created, before its view
        // exists.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is given this fragment and receives every scroll of the list.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // GSYVideoManager is shared, so this pauses whatever list video is playing; onResume(true)
        // resumes it, and onDestroy releases all videos.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(getDrawable(R.drawable.divider))
        // Added directly to mRecyclerView, which must be initialised before createAdapter is
        // called.
        mRecyclerView.addItemDecoration(divider)

        val multiItemTypeAdapter = MultiItemTypeAdapter(mActivity, mData)
        // Each delegate shares mData with the adapter; the final argument is 1 here and 0 in
        // MediaDetailFragment.
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate1(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate2(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate3(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate4(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate5(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate6(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate7(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate8(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate9(this, mData, 1))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate10(this, mData, 1))

        // Unlike MediaDetailFragment, there is no empty-state wrapper here: the load-more wrapper
        // sits directly over the multi-type adapter.
        return LoadMoreWrapper(multiItemTypeAdapter, this)
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Article>>> {
        // isRefresh is unused. retry resubscribes under the predicate from timeoutRetry(), and
        // applySchedulers() sets the threads. bindUntilEvent(DESTROY) ends the stream when the
        // fragment is destroyed, so a late response never reaches a destroyed fragment.
        return Api.create(ArticleApi::class.java)
                .collectedArticle(page, pageSize)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    /**
     * Fixed title string for this screen.
     */
    override fun getTitle(): String = "我的收藏"
}
