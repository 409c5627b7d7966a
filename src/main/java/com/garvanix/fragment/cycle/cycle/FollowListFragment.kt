/*
 * Shows a paged list of articles from followed users. A child MyFollowMediaUserFragment in the
 * header narrows the list to one person. onCreate configures the child with type 1, mounts it and
 * starts the first load while media is still null, so that load is unfiltered. onViewCreated
 * registers the child's click listener. Each click stores the tapped Media and reloads, and
 * getRequest passes that user's befocusUserId. GSYVideoManager playback is paused, resumed and
 * released alongside the fragment lifecycle.
 */
package com.garvanix.fragment.cycle.cycle

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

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
import com.garvanix.bean.Media
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate1
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate2
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate3
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate4
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate5
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate6
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate7
import com.garvanix.fragment.cycle.cycle.delegate.RecommendItemViewDelegate8
import com.garvanix.fragment.delegate.ArticleItemViewDelegate10
import com.garvanix.fragment.delegate.ArticleItemViewDelegate9
import com.garvanix.fragment.videoView.ListPlayListener

import io.reactivex.Observable

/**
 * 关注用户列表
 */
class FollowListFragment : CommonPageListFragment<Article>() {

    /**
     * Null until a user is tapped in the child list; while null, getRequest sends a null user id.
     */
    private var media: Media? = null

    /**
     * Created with the fragment; its arguments are set in onCreate, before the transaction
     * attaches it.
     */
    private var fragment: MyFollowMediaUserFragment = MyFollowMediaUserFragment()

    override fun getHeaderLayoutResourceId(): Int {
        return R.layout.header_follow_list
    }

    override fun onCreate( savedInstanceState: Bundle ? ) {
        super.onCreate (savedInstanceState)
        fragment.apply {
            arguments = Bundle().apply {
                putInt(MyFollowMediaUserFragment.TYPE, 1)
            }
        }
        // replace() swaps out whatever fragment already sits in that container instead of adding a
        // second one.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container1, fragment).commit()
        obtainData(false)
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle ? ) {
        super.onViewCreated (view, savedInstanceState)

        // Each clicked view must carry a Media as its tag; the cast throws for any other tag,
        // including null.
        fragment.setListener(View.OnClickListener { view ->
            media = view.tag as Media
            // Reloads with the stored media, so the next request filters by that user's
            // befocusUserId.
            obtainData(true)
        })

        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    /**
     * Pausing is tied to the base class's onFragmentPause, while resuming uses onResume.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(true)
    }

    override fun onDestroy() {
        // Releases every video held by GSYVideoManager, not only those in this list.
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The divider is added to mRecyclerView on every createAdapter call, so each call stacks
        // one more decoration.
        val divider = DividerItemDecoration(mActivity!!, LinearLayout.VERTICAL)
        divider.setDrawable(getDrawable(R.drawable.divider_5dp))
        mRecyclerView.addItemDecoration(divider)
        // All ten delegates read the same mData list the adapter shows. The recommend delegates
        // get 3 and the article delegates 0 as their last argument.
        val multiItemTypeAdapter = MultiItemTypeAdapter<Article>(mActivity, mData)
            .apply {
                addItemViewDelegate(RecommendItemViewDelegate1(this@FollowListFragment, mData, 3))
                addItemViewDelegate(RecommendItemViewDelegate2(this@FollowListFragment, mData, 3))
                addItemViewDelegate(RecommendItemViewDelegate3(this@FollowListFragment, mData, 3))
                addItemViewDelegate(RecommendItemViewDelegate4(this@FollowListFragment, mData, 3))
                addItemViewDelegate(RecommendItemViewDelegate5(this@FollowListFragment, mData, 3))
                addItemViewDelegate(RecommendItemViewDelegate6(this@FollowListFragment, mData, 3))
                addItemViewDelegate(RecommendItemViewDelegate7(this@FollowListFragment, mData, 3))
                addItemViewDelegate(RecommendItemViewDelegate8(this@FollowListFragment, mData, 3))
                addItemViewDelegate(ArticleItemViewDelegate9(this@FollowListFragment, mData, 0))
                addItemViewDelegate(ArticleItemViewDelegate10(this@FollowListFragment, mData, 0))
            }
        return object : LoadMoreWrapper(multiItemTypeAdapter, this) {

            /**
             * Shows the load-more row only once the list has items, so an empty list has no
             * footer.
             */
            override fun isForViewType(): Boolean {
                return !mData.isEmpty()
            }

        }
    }

    /**
     * isRefresh is ignored; page and pageSize are forwarded unchanged.
     */
    override fun getRequest( isRefresh: Boolean, page: Int, pageSize: Int ): Observable<Model<PageData<Article>>> {
        return Api.create(ArticleApi::class.java).newFocusList(page, pageSize, media?.befocusUserId)
    }
}
