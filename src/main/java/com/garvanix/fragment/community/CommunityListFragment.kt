/*
 * Shows a paged list of communities picked either by a CommunityCategory or by one of three page
 * types (managed, followed, recommended), with Glide loading each row's background and round icon.
 * The companion stores the choice in an arguments Bundle: instance returns the fragment for
 * embedding, and start opens it inside BackgroundActivity. onCreate reads that Bundle, builds the
 * shared RequestOptions and calls obtainData(false). getRequest then picks the CommunityApi call
 * from the stored arguments, checking the category before the page type. The adapter is wrapped in
 * LoadMoreWrapper, and tapping a row opens CommunityDetailFragment for that community.
 */
package com.garvanix.fragment.community

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.library.base.fragments.BaseFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Community
import com.garvanix.bean.CommunityCategory
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Description: 分类页面
 */
class CommunityListFragment : CommonPageListFragment<Community>() {
    companion object {
        /**
         * Bundle key for the page type; it must hold one of the three PAGE_TYPE_ values below, or
         * getRequest throws when there is no category.
         */
        const val PAGE_TYPE = "page_type"
        const val DATA = "data"
        const val PAGE_TYPE_ME = 0
        const val PAGE_TYPE_FOLLOW = 1
        const val PAGE_TYPE_RECOMMEND = 2

        fun instance(pageType: Int): CommunityListFragment {
            val fragment = CommunityListFragment()
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A fragment built here carries no PAGE_TYPE, so its type falls back to 0, but getRequest
         * checks the category first and ignores the type.
         */
        fun instance(communityCategory: CommunityCategory): CommunityListFragment {
            val fragment = CommunityListFragment()
            val bundle = Bundle()
            bundle.putSerializable(DATA, communityCategory)
            fragment.arguments = bundle
            return fragment
        }

        @JvmOverloads
        fun start(type: Int, baseFragment: BaseFragment, requestCode: Int = -1) {
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE, type)
            baseFragment.startActivity(BackgroundActivity::class.java, CommunityListFragment::class.java, bundle, requestCode)
        }

        @JvmOverloads
        fun start(communityCategory: CommunityCategory, baseFragment: BaseFragment, requestCode: Int = -1) {
            val bundle = Bundle()
            bundle.putSerializable(DATA, communityCategory)
            baseFragment.startActivity(BackgroundActivity::class.java, CommunityListFragment::class.java, bundle, requestCode)
        }
    }

    /**
     * Falls back to an empty title for any type outside 0..2.
     */
    override fun getTitle(): String {
        return when (type) {
            PAGE_TYPE_ME -> "管理的社群";
            PAGE_TYPE_FOLLOW -> "关注的社群";
            PAGE_TYPE_RECOMMEND -> "推荐社群";
            else -> ""
        }
    }

    private var type: Int = 0
    private var communityCategory: CommunityCategory? = null

    /**
     * Built once in onCreate and reused by every row's background load, so convert does not
     * rebuild the options for each bind.
     */
    private lateinit var requestOptions: RequestOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestOptions = RequestOptions().circleCrop()
                .transform(
                        MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(SizeUtils.dp2px(5f), 0, RoundedCornersTransformation.CornerType.TOP)
                        )
                )
        // getInt returns 0 (PAGE_TYPE_ME) when the key is absent; the !! throws if the fragment
        // was created without any arguments Bundle.
        type = arguments!!.getInt(PAGE_TYPE)
        // The nullable cast yields null when DATA was never put, which sends getRequest down the
        // page-type branches.
        communityCategory = arguments?.getSerializable(DATA) as CommunityCategory?
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val ad = object : RecyclerViewAdapter<Community>(mActivity,
                R.layout.item_community_category_content,
                mData) {
            override fun convert(holder: RecyclerViewHolder, data: Community, position: Int) {
                Glide.with(mActivity)
                        .load(data.communityBgimg)
                        .apply(requestOptions)
                        .into(holder.getView(R.id.image)) //背景图
                Glide.with(mActivity)
                        .load(data.communityIcon)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.getView(R.id.icon)) //icon
                holder.setText(R.id.title, data.communityName)//标题
                holder.setText(R.id.comment_count, data.communityTypeName)//类型标题
                // For example, fansCount 12 and viewCount 340 give "用户数12  总浏览量340".
                holder.setText(R.id.content, "用户数" + data.fansCount + "  总浏览量" + data.viewCount)//类型内容
                holder.setOnClickListener(R.id.root, View.OnClickListener {
                    // The !! throws if the bound Community has a null id.
                    CommunityDetailFragment.start(data.id!!, this@CommunityListFragment)
                })
            }
        }
        return object : LoadMoreWrapper(ad, this) {
            /**
             * Returns false while mData is empty, so the wrapper is told not to use its own view
             * type until at least one item exists.
             */
            override fun isForViewType(): Boolean = !mData.isEmpty()
        }
    }

    /**
     * The same page and pageSize are passed straight to whichever endpoint is chosen.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Community>>> {
        if (communityCategory != null) {
            return Api.create(CommunityApi::class.java)
                    .communityInfo(communityCategory!!.id, null, page, pageSize)
        }
        if (type == PAGE_TYPE_ME) {
            return Api.create(CommunityApi::class.java)
                    .communityManageList(page, pageSize)
        }
        if (type == PAGE_TYPE_FOLLOW) {
            return Api.create(CommunityApi::class.java)
                    .communityFocusList(page, pageSize)
        }
        if (type == PAGE_TYPE_RECOMMEND) {
            return Api.create(CommunityApi::class.java)
                    .communityCommend(page, pageSize)
        }
        // Reached only with no category and a type other than 0, 1 or 2, for example start(5,
        // fragment).
        throw IllegalStateException("传给这个Fragment的参数不正确啊哥")
    }

    override fun onBackPressed(): Boolean {
        // Hides the soft keyboard through the list view before the base class handles the back
        // press.
        KeyboardUtils.hideSoftInput(mRecyclerView)
        return super.onBackPressed()
    }
}
