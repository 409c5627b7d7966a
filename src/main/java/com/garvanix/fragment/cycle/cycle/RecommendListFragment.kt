/*
 * Shows a paged recommended-article list. A child MyFollowMediaUserFragment, given type 2, sits in
 * the header and can narrow the feed to one account. onCreate mounts the child and starts the
 * first load while media is null. onViewCreated registers the child's click listener, which stores
 * the tapped Media and reloads. getRequest sends that media's id with the device id and page
 * values. Video playback in rows follows the fragment lifecycle through GSYVideoManager. The
 * adapter chains ten item delegates over mData inside a load-more wrapper.
 */
package com.garvanix.fragment.cycle.cycle

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.DeviceUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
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
 * 推荐列表
 */
class RecommendListFragment : CommonPageListFragment<Article>() {

    /**
     * Null until an account is tapped in the child list; while null, the request's media id
     * argument is null.
     */
    private var media: Media? = null

    /**
     * The same child class as the follow list, told apart only by the TYPE argument set in
     * onCreate.
     */
    private var fragment: MyFollowMediaUserFragment = MyFollowMediaUserFragment()

    override fun getHeaderLayoutResourceId(): Int {
        return R.layout.header_recommend_list
    }

    override fun onCreate( savedInstanceState: Bundle ? ) {
        super.onCreate (savedInstanceState)
        fragment.apply {
            arguments = Bundle().apply {
                putInt(MyFollowMediaUserFragment.TYPE, 2)
            }
        }
        // Mounted into fragment_container. replace() drops any fragment already attached there
        // instead of stacking another.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        // The first load runs with media still null, so it fetches the unfiltered recommendations.
        obtainData(false)
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle ? ) {
        super.onViewCreated (view, savedInstanceState)

        // The tapped view's tag must be a Media; any other tag, or none, makes the cast throw.
        fragment.setListener(View.OnClickListener { view ->
            media = view.tag as Media
            // Reloads so that getRequest sends the new media's id.
            obtainData(true)
        })

        // The scroll listener receives this fragment and is added on each onViewCreated.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    /**
     * Pause follows onFragmentPause from the base class, while resume follows onResume.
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
        super.onDestroy()
        // Releases every video held by GSYVideoManager, including any started by other lists.
        GSYVideoManager.releaseAllVideos()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // Each createAdapter call adds one more divider decoration to mRecyclerView.
        val divider = DividerItemDecoration(mActivity!!, LinearLayout.VERTICAL)
        divider.setDrawable(getDrawable(R.drawable.divider_5dp))
        mRecyclerView.addItemDecoration(divider)
        // Every delegate shares mData with the adapter and gets 0 as its last argument, where the
        // follow list gives its recommend delegates 3.
        val multiItemTypeAdapter = MultiItemTypeAdapter<Article>(mActivity, mData)
            .apply {
                addItemViewDelegate(RecommendItemViewDelegate1(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(RecommendItemViewDelegate2(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(RecommendItemViewDelegate3(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(RecommendItemViewDelegate4(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(RecommendItemViewDelegate5(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(RecommendItemViewDelegate6(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(RecommendItemViewDelegate7(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(RecommendItemViewDelegate8(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(ArticleItemViewDelegate9(this@RecommendListFragment, mData, 0))
                addItemViewDelegate(ArticleItemViewDelegate10(this@RecommendListFragment, mData, 0))
            }
        return object : LoadMoreWrapper(multiItemTypeAdapter, this) {

            /**
             * The load-more footer appears only when the list already has items.
             */
            override fun isForViewType(): Boolean {
                return !mData.isEmpty()
            }

        }
    }

    override fun getRequest( isRefresh: Boolean, page: Int, pageSize: Int ): Observable<Model<PageData<Article>>> {
        // Filters by media?.id, where the follow list uses befocusUserId, and sends the device id
        // from DeviceUtils. isRefresh is ignored; page and pageSize are forwarded as given.
        return Api.create(BeiJingApi::class.java).infoList(
            null
            , DeviceUtils.getDeviceId()
            , false
            , true
            , media?.id
            , null, page, pageSize, 0, false, null, null, null, null, null
        )
    }


}
