/*
 * Shows a paged list of articles for one id and content type, both handed in through fragment
 * arguments. onCreate reads the arguments and starts the first load. getRequest turns each page
 * request into a BeiJingApi infoList call. createAdapter builds a multi-type adapter with ten
 * article delegates, wraps it in an empty-state view and then in a load-more footer. The lifecycle
 * overrides keep the shared GSYVideoManager player in step with the fragment, while
 * ListPlayListener receives the list's scroll events.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.EmptyWrapper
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

class MediaDetailFragment : CommonPageListFragment<Article>() {
    /**
     * Argument keys: callers put a Long under ID and an Int under CONTENT_TYPE, to match the
     * getLong and getInt reads in onCreate.
     */
    companion object {
        const val ID = "id"
        const val CONTENT_TYPE = "content_type"
    }

    /**
     * Both become null when the fragment has no arguments; if arguments exist but a key is
     * missing, Bundle returns 0.
     */
    var id: Long? = 0L
    var contentType: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = arguments?.getLong(ID)
        contentType = arguments?.getInt(CONTENT_TYPE)
        // Starts the first load with false; the empty view repeats this call with true when
        // tapped.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Pausing the shared manager stops the list video with the fragment; onResume(true)
        // resumes it, and onDestroy releases every video so none outlives the fragment.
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
        // The divider goes straight onto mRecyclerView, so that view must already be initialised
        // when createAdapter runs.
        mRecyclerView.addItemDecoration(divider)

        val multiItemTypeAdapter = MultiItemTypeAdapter(mActivity, mData)
        // Every delegate gets this fragment and the same mData list as the adapter; the last
        // argument is 0 here and 1 in MyCollectFragment.
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate1(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate2(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate3(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate4(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate5(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate6(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate7(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate8(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate9(this, mData, 0))
        multiItemTypeAdapter.addItemViewDelegate(ArticleItemViewDelegate10(this, mData, 0))

        val emptyView = object : EmptyWrapper<Article>(multiItemTypeAdapter) {
            override fun getItemViewLayoutId(): Int {
                return R.layout.default_content_empty
            }

            // Returns true unconditionally, so default_content_empty is the layout used whenever
            // this wrapper shows its empty state.
            override fun isForViewType(): Boolean {
                return true
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                // Tapping the empty view requests data again, this time with true.
                holder.itemView.setOnClickListener {
                    obtainData(true)
                }
            }
        }
        return object : LoadMoreWrapper(emptyView, this) {
            /**
             * Returns true only while mData holds at least one article; a first page that came
             * back with nothing gives false.
             */
            override fun isForViewType(): Boolean {
                return !mData.isEmpty()
            }
        }
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Article>>> {
        // isRefresh is not used, and page and pageSize pass through unchanged. The device id is
        // sent with isover fixed to false, and contentType!! throws if onCreate found no
        // arguments.
        return Api.create(BeiJingApi::class.java).infoList(id = id, cid = contentType!!, page = page, pagesize = pageSize, deviceid = DeviceUtils.deviceId, isover = false)
    }
}
