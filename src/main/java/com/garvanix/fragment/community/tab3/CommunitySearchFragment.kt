/*
 * Shows a paged list of communities, either recommended ones with a category grid above them or
 * the results of a typed search. createAdapter nests the item adapter inside three header wrappers
 * (result title, category grid, search box) and a load-more wrapper, so the search box is the
 * outermost header. A search click stores the trimmed key in mSearchKey and calls
 * obtainData(true), and getRequest then picks the search endpoint instead of the recommended list
 * zipped with the category list. mGridData is filled only inside that zip, then read by the grid
 * header and by hasData.
 */
package com.garvanix.fragment.community.tab3

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.garvanix.R
import com.library.base.extension.value
import com.library.base.fragments.BaseFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.garvanix.BackgroundActivity
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Community
import com.garvanix.bean.CommunityCategory
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.community.CommunityDetailFragment
import com.garvanix.fragment.community.CommunityListHubFragment
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CommunitySearchFragment : CommonPageListFragment<Community>() {
    companion object {
        @JvmStatic
        fun start(baseFragment: BaseFragment, requestCode: Int = -1) {
            // Opens this fragment inside BackgroundActivity, and requestCode defaults to -1 when
            // the caller gives none.
            baseFragment.startActivity(
                    BackgroundActivity::class.java,
                    CommunitySearchFragment::class.java,
                    requestCode
            )
        }
    }

    /**
     * Categories for the grid header, replaced as a whole on each load in recommended mode and
     * left as they are during a search.
     */
    val mGridData: MutableList<CommunityCategory> = ArrayList()
    /**
     * A null value means recommended mode, and any non-null value means search mode.
     */
    private var mSearchKey: String? = null

    private lateinit var requestOptions: RequestOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once and reused for every background image: CenterCrop, then rounding of the top
        // corners only, with a 5dp radius converted to pixels.
        requestOptions = RequestOptions().circleCrop()
            .transform(
                MultiTransformation<Bitmap>(
                    CenterCrop(),
                    RoundedCornersTransformation(SizeUtils.dp2px(5F), 0, RoundedCornersTransformation.CornerType.TOP)
                )
            )
        // The first load runs in recommended mode because mSearchKey is still null here.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val mAdapter = object : RecyclerViewAdapter<Community>(mActivity, R.layout.item_community_search, mData) {
            override fun convert(holder: RecyclerViewHolder, data: Community, position: Int) {
                // The background image uses the shared options, while the icon below gets its own
                // circle crop.
                Glide.with(mActivity)
                        .load(data.communityBgimg)
                        .apply(requestOptions)
                        .into(holder.getView<ImageView>(com.library.base.R.id.image))
                Glide.with(mActivity)
                    .load(data.communityIcon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.getView<ImageView>(butterknife.R.id.icon))
                holder.setText(R.id.title, data.communityName)
                holder.setText(com.bjcscn.garvanix.R.id.comment_count, data.communityTypeName)
                // Joins the fan count and the view count into one line of text.
                holder.setText(com.library.base.R.id.content, "用户数" + data.fansCount + "  总浏览量" + data.viewCount)
                holder.setOnClickListener(R.id.root, View.OnClickListener {
                    CommunityDetailFragment.start(data.id!!, this@CommunitySearchFragment)
                })
            }
        }
        val suggestHeaderAdapter = object : HeaderWrapper<CommunityCategory>(mAdapter, 100) {
            override fun convert(holder: RecyclerViewHolder, position: Int) {
                // The title depends on the state: no key gives the recommended label, and a key
                // with an empty mData gives the no-results label. For example, a search for "abc"
                // that returns nothing shows the no-results text, and any other case shows the
                // results label.
                holder.setText(
                    R.id.footer_text,
                    if (mSearchKey == null) "推荐社群" else if (mData.isEmpty()) "暂无搜索结果" else "搜索结果"
                )
            }

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_community_header_suggest
            }
        }
        val gridHeaderAdapter = object : HeaderWrapper<CommunityCategory>(suggestHeaderAdapter, 101) {
            // The grid header is hidden while no categories are loaded.
            override fun isForViewType(): Boolean {
                return mGridData.isNotEmpty()
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                // A new adapter is bound to the grid on every bind of this header, over the shared
                // mGridData list.
                holder.setAdapter(
                    com.bjcscn.garvanix.R.id.gridview,
                    CommunitySearchAdapter(
                        mActivity,
                        mGridData,
                        9
                    )
                )
                holder.getView<GridView>(com.bjcscn.garvanix.R.id.gridview).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                    startActivity(
                        BackgroundActivity::class.java,
                        CommunityListHubFragment::class.java,
                        Bundle().apply {
                            // Opens the category hub and passes the tapped category as a
                            // serializable extra under "data".
                            putSerializable("data", mGridData[position])
                        })
                }
            }

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_community_header
            }

        }
        val searchHeaderAdapter = object : HeaderWrapper<Article>(gridHeaderAdapter, 102) {
            override fun convert(holder: RecyclerViewHolder, position: Int) {
                holder.getView<SearchEditText>(com.bjcscn.garvanix.R.id.search_edit).setOnSearchClickListener(SearchEditText.OnSearchClickListener { v ->
                    mSearchKey = holder.getView<TextView>(com.bjcscn.garvanix.R.id.search_edit).value.trim().takeIf { it.isNotEmpty() }
                    obtainData(true)
                })
            }
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_search
            }
        }
        // The outermost wrapper shows the load-more footer only when there are community rows.
        return object : LoadMoreWrapper(searchHeaderAdapter, this) {
            override fun isForViewType(): Boolean {
                return mData.isNotEmpty()
            }
        }
    }

    override fun getRequest(
            isRefresh: Boolean,
            page: Int,
            pageSize: Int
    ): Observable<Model<PageData<Community>>>? {
        if (mSearchKey != null) {
            // In search mode only the search endpoint is called, so mGridData keeps the categories
            // from the last recommended load.
            return Api.create(CommunityApi::class.java).communityInfo(null, mSearchKey, page, pageSize)
        } else {
            // Without a search key, the recommended list is loaded together with the category grid
            return Api.create(CommunityApi::class.java).communityCommend(page, pageSize)
                .zipWith(
                    Api
                        .create(CommunityApi::class.java)
                        .communityType(null),
                    BiFunction<Model<PageData<Community>>, Model<List<CommunityCategory>>, Model<PageData<Community>>> { t1, t2 ->
                        if (t2.isError) {
                            // A failed category call fails the whole zipped request, so a page
                            // never shows recommendations without refreshing the grid.
                            throw IllegalStateException(t2.message)
                        }
                        // Clearing before addAll replaces the list rather than appending to it, so
                        // repeated refreshes don't duplicate categories.
                        mGridData.clear()
                        mGridData.addAll(t2.data)
                        t1
                    })
        }
    }

    override fun hasData(): Boolean {
                // Counts the screen as having data when only categories loaded, for example when
                // the recommended page comes back empty but the grid has items.
                return super.hasData() || mGridData.isNotEmpty()
            }

    override fun onBackPressed(): Boolean {
        // Hides the soft keyboard the search box may have opened before leaving.
        KeyboardUtils.hideSoftInput(mRecyclerView)
        return super.onBackPressed()
    }

    override fun getTitle(): String {
        return "发现社群"
    }
}
