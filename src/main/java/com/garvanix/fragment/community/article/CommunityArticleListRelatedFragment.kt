/*
 * Shows one page-by-page list of Article items for the Community passed as a serializable
 * argument, rendered by ten numbered row delegates that share `mData`. Video playback in the list
 * is handled by GSYVideoManager and tied to the fragment lifecycle. Playback is paused on fragment
 * pause, resumed on resume and all videos are released on destroy. A ListPlayListener attached to
 * the RecyclerView responds to scrolling. Each page is fetched with the community's id, so
 * `community` must be set in onCreate before the first request.
 */
package com.garvanix.fragment.community.article

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Community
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

class CommunityArticleListRelatedFragment : CommonPageListFragment<Article>() {

    private var community : Community? = null

    companion object {
        const val DATA = "data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If DATA is absent the cast yields null, and getRequest's `community!!` then throws on
        // the first load.
        community = arguments?.getSerializable(DATA) as Community?
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added after the view exists, because mRecyclerView is used here.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Called from the fragment's own pause hook rather than onPause, so playback stops
        // whenever the base fragment reports a pause.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Called from onResume so playback resumes when the fragment returns to the foreground.
        GSYVideoManager.onResume(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all videos on destroy so the list's players are freed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val divider = DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL)
        // `!!` throws if R.drawable.divider cannot be loaded.
        divider.setDrawable(getDrawable(R.drawable.divider)!!)
        mRecyclerView.addItemDecoration(divider)
        val adapter = MultiItemTypeAdapter<Article>(mActivity, mData)
        // All ten delegates receive the same mData list and the same third argument 0.
        adapter.addItemViewDelegate(ArticleItemViewDelegate1(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate2(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate3(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate4(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate5(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate6(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate7(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate8(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate9(this, mData, 0))
        adapter.addItemViewDelegate(ArticleItemViewDelegate10(this, mData, 0))
        // isForViewType returns true only while mData holds items, so the wrapper's extra view
        // type appears only after data exists.
        return object : LoadMoreWrapper(adapter, this@CommunityArticleListRelatedFragment){
            override fun isForViewType(): Boolean {
                return mData.isNotEmpty()
            }
        }
    }

    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<PageData<Article>>> {
        // The community id is passed with the page and page size given by the base class.
        return Api.create(CommunityApi::class.java).communityContent(community!!.id, page, pageSize)
    }

}
