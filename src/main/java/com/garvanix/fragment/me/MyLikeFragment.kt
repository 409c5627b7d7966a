/*
 * Lists the articles returned by favList in a paged list with inline video playback. Loading
 * begins in onCreate, and getRequest supplies each page from the page number and size it is given.
 * createAdapter registers ten article delegates on a MultiItemTypeAdapter inside an apply block
 * and returns that adapter wrapped in LoadMoreWrapper. The lifecycle overrides pause, resume and
 * finally release all players in the shared GSYVideoManager, and a ListPlayListener is attached to
 * follow scrolling.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.shuyu.gsyvideoplayer.GSYVideoManager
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

class MyLikeFragment : CommonPageListFragment<Article>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here rather than in onViewCreated, so data can be requested before the
        // list view is built.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs mRecyclerView, which is only used after the base onViewCreated has run; the
        // listener gets this fragment as its argument.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Pauses the current video in the shared GSYVideoManager each time this fragment pauses.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback on every onResume, the first one included.
        GSYVideoManager.onResume(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all players in GSYVideoManager when the fragment is destroyed, including any
        // started outside this list.
        GSYVideoManager.releaseAllVideos()
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int):
            Observable<Model<PageData<Article>>> {
        // Passes page and pageSize straight to favList and returns that observable as it is, with
        // no retry, scheduler or lifecycle operators added here.
        return Api.create(ArticleApi::class.java).favList(page, pageSize)
    }

    override fun createAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // Adds a vertical divider using R.drawable.divider to mRecyclerView before the adapter is
        // built.
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(getDrawable(R.drawable.divider))
            }
        )
        // Inside apply, this refers to the adapter, which is why the delegates name the fragment
        // as this@MyLikeFragment.
        val adapter = MultiItemTypeAdapter<Article>(mActivity, mData).apply {
            // Each of the ten delegates receives the fragment, the same mData list the adapter
            // renders, and the value 2; they differ only in class.
            addItemViewDelegate(
                ArticleItemViewDelegate1(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate2(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate3(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate4(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate5(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate6(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate7(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate8(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate9(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
            addItemViewDelegate(
                ArticleItemViewDelegate10(
                    this@MyLikeFragment,
                    mData,
                    2
                )
            )
        }
        // Returns the multi-type adapter wrapped in LoadMoreWrapper, with this fragment as the
        // wrapper's second argument.
        return LoadMoreWrapper(adapter, this)
    }

    override fun getTitle(): String {
        // Title text for this screen.
        return "喜欢"
    }
}
