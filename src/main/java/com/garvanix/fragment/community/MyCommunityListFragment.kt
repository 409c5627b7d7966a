/*
 * Shows a two-column grid of communities, either the followed ones or the recommended ones, and
 * can work as a picker that returns the tapped community to the calling activity. onCreate reads
 * the page type and select mode from the arguments, builds the shared RequestOptions and calls
 * obtainData(false). createAdapter sets up the grid and binds each Community. getRequest chooses
 * the CommunityApi endpoint from the stored type.
 */
package com.garvanix.fragment.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.library.base.recyclerview.devider.GridDividerItemDecoration
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Community
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Description: 我的社群分类的
 */
class MyCommunityListFragment : CommonPageListFragment<Community>() {
    companion object {
        const val PAGE_TYPE = "page_type"
        const val SELECT_MODEL = "select_model"
        const val DATA = "data"

        const val PAGE_TYPE_FOLLOW = 1//我關注的
        /**
         * getRequest has no branch of its own for this value; it reaches communityCommend through
         * the fallback.
         */
        const val PAGE_TYPE_CREATED = 2//推荐社群
    }

    private lateinit var requestOptions: RequestOptions

    private var type: Int = 0
    private var selectModel: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestOptions = RequestOptions().circleCrop()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(SizeUtils.dp2px(5f), 0, RoundedCornersTransformation.CornerType.TOP)
                )
            ) as RequestOptions
        // With no PAGE_TYPE in the arguments the type defaults to 1, so the page lists followed
        // communities; the !! throws if the fragment has no arguments at all.
        type = arguments!!.getInt(PAGE_TYPE, 1)
        // Select mode is off unless the caller sets SELECT_MODEL to true.
        selectModel = arguments!!.getBoolean(SELECT_MODEL, false)
        obtainData(false)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // 设置了布局了分成网格布局展示
        mRecyclerView.layoutManager = GridLayoutManager(mActivity, 2)
        // The first argument, 2, matches the grid's two columns; the spacing is 16dp converted to
        // pixels.
        val decoration = GridDividerItemDecoration(2, SizeUtils.dp2px(16f), true)
        mRecyclerView.addItemDecoration(decoration)

        val ad = object : RecyclerViewAdapter<Community>(
            mActivity,
            R.layout.item_my_community,
            mData
        ) {
            override fun convert(holder: RecyclerViewHolder, data: Community, position: Int) {
                Glide.with(mActivity)
                    .load(data.communityBgimg)
                    .apply(requestOptions)
                    .into(holder.getView(R.id.image)) //背景图
                holder.setText(R.id.text, data.communityName)//标题
                holder.setText(R.id.tag, data.communityTypeName)//类型标题

                // Outside select mode a tap does nothing.
                holder.setOnClickListener(R.id.root, View.OnClickListener {
                    if (selectModel) {
                        val intent = Intent()
                        // The tapped Community goes back under the DATA key with RESULT_OK, and
                        // the host activity finishes, so the caller receives it in its result
                        // callback.
                        intent.putExtra(DATA, data)
                        mActivity.setResult(Activity.RESULT_OK, intent)
                        mActivity.finish()
                    }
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

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Community>>> {
        if (type == PAGE_TYPE_FOLLOW) {
            return Api.create(CommunityApi::class.java).communityFocusList(page, pageSize)//我关注的
        }
        // Every type other than PAGE_TYPE_FOLLOW lands here, including 2 and any unexpected value,
        // so this method never throws for a bad type.
        return Api.create(CommunityApi::class.java).communityCommend(page, pageSize) //推荐页
    }
}
