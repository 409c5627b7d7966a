/*
 * Shows the articles of one topic as a paged list, with a share button in the toolbar. A caller
 * opens it through start(), which puts the topic id and title into the arguments. onCreate reads
 * them back and requests the first page, and getRequest turns each page request into a
 * topicInfoList call for that id. Rows go through a MultiItemTypeAdapter that holds ten article
 * delegates and is wrapped in LoadMoreWrapper. Lifecycle callbacks pass resume, pause and destroy
 * to GSYVideoManager so embedded video follows the fragment.
 */
package com.garvanix.fragment.detail

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.base.activitys.CommonActivity
import com.library.base.fragments.BaseFragment
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.UiUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.dialog.ShareDialog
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

//专题详情页面
class TopicDetailFragment : CommonPageListFragment<Article>() {

    //专题ID
    private var mTopicId = 0L

    //专题标题
    private var mTitle: String? = null

    override fun initTopBar(activity: CommonActivity) {
        super.initTopBar(activity)
        // The share icon goes on the host activity's toolbar, and its click reads mTopicId when
        // tapped, so it shares the id set in onCreate.
        UiUtils.setToolbarRightImageView(mActivity, activity.toolBar, R.drawable.app_assets_images_mainimg_share).setOnClickListener {
            ShareDialog.shareArticle(mTopicId, this@TopicDetailFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes the arguments bundle mandatory: with no bundle this throws, while a bundle
        // without the key gives 0. start() always writes both keys.
        mTopicId = arguments?.getLong(TOPIC_ID, 0)!!
        // Bundle returns the default both when the key is missing and when it maps to null, so
        // start(fragment, 5L, null) still titles the page 专题详情.
        mTitle = arguments?.getString(TOPIC_TITLE, "专题详情")
        // The first page is requested here, before the view exists.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scroll events of the list are handed to ListPlayListener together with this fragment.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentResume() {
        // Video playback is resumed and paused along with the fragment's own visibility callbacks,
        // separately from the activity-level onResume below.
        super.onFragmentResume()
        GSYVideoManager.onResume()
    }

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
        // Every player held by GSYVideoManager is released once the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // A vertical divider drawn from R.drawable.divider is added to the list as a decoration
        // before the adapter is built.
        val adapter = DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL).apply {
            setDrawable(getDrawable(R.drawable.divider))
        }
        mRecyclerView.addItemDecoration(adapter)
        // The adapter and every delegate get the same mData list, so all of them read whatever
        // pages the base class puts into it.
        val delegateAdapter = MultiItemTypeAdapter(mActivity, mData)
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate1(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate2(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate3(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate4(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate5(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate6(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate7(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate8(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate9(this@TopicDetailFragment, mData, 0))
        delegateAdapter.addItemViewDelegate(ArticleItemViewDelegate10(this@TopicDetailFragment, mData, 0))
        // The delegate adapter is wrapped in LoadMoreWrapper with this fragment passed in, and
        // that wrapper is the adapter the list receives.
        return LoadMoreWrapper(delegateAdapter, this)
    }

    override fun getTitle(): String? = mTitle

    /**
     * isRefresh is not used: only page and pageSize change between calls, and the topic id stays
     * fixed from onCreate.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Article>>> {
        return Api.create(BeiJingApi::class.java).topicInfoList(mTopicId, page, pageSize)
    }


    companion object {
        const val TOPIC_ID = "topic_id"
        const val TOPIC_TITLE = "topic_title"

        @JvmStatic
        fun start(baseFragment: BaseFragment, topicId: Long, title: String?) {
            val bundle = Bundle()
            bundle.putLong(TOPIC_ID, topicId)
            bundle.putString(TOPIC_TITLE, title)
            baseFragment.startActivity(BackgroundActivity::class.java, TopicDetailFragment::class.java, bundle)
        }
    }
}
