/*
 * Shows paged search results for a key taken from an activity-scoped SearchViewModel, and loads
 * each page through BeiJingApi.infoList. When the shared LiveData emits, the key is stored in
 * searchKey and a refresh starts. getRequest reads that field when it builds the request, so the
 * key must be set before obtainData runs. Rows come from ten article delegates, which are wrapped
 * first by a header that echoes the key and then by a load-more wrapper. The GSY video singleton
 * is paused, resumed and released with the fragment, and ListPlayListener handles playback while
 * the list scrolls.
 */
package com.garvanix.fragment.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.library.base.fragments.FragmentViewHolder
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.DeviceUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.bean.Result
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

class SearchResultFragment : CommonPageListFragment<Article>() {
    /**
     * Taken from the hosting activity's provider in onCreate, so every fragment of that activity
     * gets the same instance.
     */
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Holds the current query, which getRequest and both span builders read. A null key is shown
     * as an empty string.
     */
    var searchKey: String? = ""
    /**
     * Builds a two-colour line with the prompt in textColor and the key in the linked colour. Each
     * setForegroundColor call colours the span appended just before it.
     */
    override fun onEmptyViewInflated(holder: FragmentViewHolder) {
        val view = holder.getView<TextView>(R.id.search_content)
        view!!.text = SpanUtils()
            .append("您搜索的内容是 ")
            .setForegroundColor(getColor(R.color.textColor))
            .append(searchKey ?: "")
            .setForegroundColor(getColor(R.color.linked))
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity, not the fragment, is the ViewModel scope. mActivity must be a
        // FragmentActivity, or this cast throws.
        searchViewModel = ViewModelProviders.of(mActivity as FragmentActivity).get(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData redelivers its latest key whenever this observer becomes active, so a key
        // posted before this view existed still triggers a refresh from the first page.
        searchViewModel.searchKeyLiveData.observe(this, Observer {
            searchKey = it
            obtainData(true)
        })
        // The listener reads this fragment's view in its constructor, so it is created only after
        // super has set the view up.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // GSYVideoManager is a singleton, so playback has to be paused here explicitly.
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

    override fun onDestroyView() {
        // Without this removal, a recreated view would add a second observer to the same
        // fragment-owned LiveData, and each key would start duplicate refreshes.
        searchViewModel.searchKeyLiveData.removeObservers(this)
        super.onDestroyView()
    }

    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<PageData<Article>>> {
        // The device id, searchKey, page and pageSize are the only arguments that vary. All the
        // others are fixed constants or null.
        return Api.create(BeiJingApi::class.java).infoList(
            null,
            DeviceUtils.getDeviceId(),
            null,
            null,
            null,
            searchKey,
            page,
            pageSize,
            0,
            false,
            null,
            null,
            null,
            null,
            null
        )
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(
                mActivity, DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(getDrawable(R.drawable.divider))
            }
        )
        val mAdapter = MultiItemTypeAdapter(mActivity, mData).apply {
            addItemViewDelegate(ArticleItemViewDelegate1(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate2(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate3(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate4(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate5(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate6(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate7(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate8(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate9(this@SearchResultFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate10(this@SearchResultFragment, mData, 0))
        }
        // Adds an item_search_content header that repeats the empty-view span. It reads searchKey
        // when the row is bound, so a rebind after a refresh shows the new key.
        val headerViewGroup = object : HeaderWrapper<Result>(mAdapter, 100) {
            override fun convert(holder: RecyclerViewHolder, position: Int) {
                val view = holder.getView<TextView>(R.id.search_content)
                view!!.text = SpanUtils()
                    .append("您搜索的内容是 ")
                    .setForegroundColor(this@SearchResultFragment.getColor(R.color.textColor))
                    .append(searchKey ?: "")
                    .setForegroundColor(this@SearchResultFragment.getColor(R.color.linked))
                    .create()
            }

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_search_content
            }

            override fun isForViewType(): Boolean {
                return true
            }
        }

        // The header wrapper is nested inside a load-more wrapper, which takes the fragment as its
        // second argument. This outermost adapter is the one returned.
        return LoadMoreWrapper(headerViewGroup, this)
    }

    /**
     * Shown when a search yields no rows. onEmptyViewInflated fills in its search_content text.
     */
    override fun getEmptyLayoutResourceId(): Int {
        return R.layout.empty_search_result
    }

    override fun getTitle(): String {
        return "搜索"
    }

    companion object {
        const val KEY = "key"
    }
}
