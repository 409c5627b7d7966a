/*
 * Shows one page-by-page list of community posts inside BackgroundActivity, and an int page type
 * read from the fragment arguments picks the title, the server endpoint and the row delegates.
 * onCreate reads the arguments and then triggers the first load, so `type`, `communityId` and
 * `topicId` must be set before `getRequest` runs. Each page request is zipped with an authority
 * request, and the result fills the `authoritys` list that every row delegate holds. A result of
 * RESULT_OK for request code 1234 triggers a reload through `obtainData(true)`.
 */
package com.garvanix.fragment.community.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.library.base.fragments.BaseFragment
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.garvanix.BackgroundActivity
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Authority
import com.garvanix.bean.CommunityArticle
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.community.article.delegate.CommunityArticleDelegate
import com.garvanix.fragment.community.article.delegate.CommunityTopDelegate
import com.garvanix.fragment.community.article.delegate.CommunityVideoDelegate

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CommunityArticleListFragment : CommonPageListFragment<CommunityArticle>() {
    private var requestOptions : RequestOptions? = null
    private var topicId : Long = 0
    private var type : Int = 0
    private var communityId : Long? = null
    /**
     * Shared by reference with every delegate built in createAdapter, so getRequest updates it in
     * place with clear/addAll and never replaces it.
     */
    private var authoritys = ArrayList<Authority>()

    companion object {
        const val PAGE_TYPE_ME = 0
        const val PAGE_TYPE_COLLECT = 1
        const val PAGE_TYPE_FOLLOW = 2
        const val PAGE_TYPE_RECOMMEND = 3
        const val PAGE_TYPE_WITH_GOOD = 4
        const val PAGE_TYPE_WITHOUT_GOOD = 5
        const val PAGE_TYPE_LIKE = 6
        const val PAGE_TYPE_TOPIC = 7

        const val PAGE_TYPE = "page_type"
        const val COMMUNITY_ID = "community_id"
        const val TOPIC_ID = "topic_id"
        const val DATA = "data"

        @JvmStatic
        fun start(type: Int, baseFragment: BaseFragment, communityId : Long = 0, topicId : Long = 0, requestCode: Int = -1){
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE, type)
            bundle.putLong(TOPIC_ID, topicId)
            bundle.putLong(COMMUNITY_ID, communityId)
            // The fragment class is passed to BackgroundActivity to host, together with the bundle
            // that becomes this fragment's arguments.
            baseFragment.startActivity(BackgroundActivity::class.java, CommunityArticleListFragment::class.java, bundle, requestCode)
        }
    }

    override fun getTitle() : String {
        return when(type){
            PAGE_TYPE_ME -> "我的帖子"
            PAGE_TYPE_FOLLOW -> "关注的帖子"
            PAGE_TYPE_COLLECT -> "收藏的帖子"
            PAGE_TYPE_LIKE -> "点赞帖子"
            PAGE_TYPE_RECOMMEND -> "推荐的帖子"
            PAGE_TYPE_WITH_GOOD -> "精华帖子"
            PAGE_TYPE_WITHOUT_GOOD -> "全部帖子"
            PAGE_TYPE_TOPIC -> "话题帖子"
            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestOptions = RequestOptions().circleCrop().transform(MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(SizeUtils.dp2px(5f), 0, RoundedCornersTransformation.CornerType.TOP)))
        // Without PAGE_TYPE in the arguments the type falls back to 2 (PAGE_TYPE_FOLLOW). If the
        // arguments bundle itself is null, `!!` throws, so start() or an equal bundle is required.
        type =  arguments?.getInt(PAGE_TYPE, 2)!!
        communityId = arguments?.getLong(COMMUNITY_ID, 0)!!
        topicId = arguments?.getLong(TOPIC_ID, 0)!!
        obtainData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 返回结果成功时，recyclerView 刷新一下
        if (resultCode == Activity.RESULT_OK && requestCode == 1234) {
            obtainData(true)
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val adapter = MultiItemTypeAdapter<CommunityArticle>(mActivity, mData)
        // The top-row delegate is registered only for the two community-wide lists (WITH_GOOD and
        // WITHOUT_GOOD).
        if (type == PAGE_TYPE_WITH_GOOD || type == PAGE_TYPE_WITHOUT_GOOD)
            adapter.addItemViewDelegate(CommunityTopDelegate(mData, mRecyclerView, this, mActivity, authoritys))
        adapter.addItemViewDelegate(CommunityArticleDelegate(mData, mRecyclerView, this, mActivity, authoritys))
        adapter.addItemViewDelegate(CommunityVideoDelegate(mData, mRecyclerView, this, mActivity, authoritys))

        // isForViewType returns true only while mData holds items, so the wrapper's extra view
        // type is offered only once data exists.
        return object : LoadMoreWrapper(adapter, this@CommunityArticleListFragment) {
            override fun isForViewType(): Boolean {
                return mData.isNotEmpty()
            }
        }
    }

    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<PageData<CommunityArticle>>> {
        // The authority call is made again for every page and every refresh, alongside the list
        // call.
        val authority = Api.create(CommunityApi::class.java).authority()
        val request = when(type){
            PAGE_TYPE_ME -> Api.create(CommunityApi::class.java).communityPostPublish(page, pageSize)
            PAGE_TYPE_FOLLOW -> Api.create(CommunityApi::class.java).communityPostFocus(page, pageSize)
            PAGE_TYPE_COLLECT -> Api.create(CommunityApi::class.java).communityPostFavorite(page, pageSize)
            PAGE_TYPE_LIKE -> Api.create(CommunityApi::class.java).communityPostLike(page, pageSize)
            PAGE_TYPE_RECOMMEND -> Api.create(CommunityApi::class.java).communityPostCommend(page, pageSize)
            // The third argument is true only here. WITHOUT_GOOD and TOPIC pass false. Only TOPIC
            // passes topicId; the others pass null.
            PAGE_TYPE_WITH_GOOD -> Api.create(CommunityApi::class.java).communityPost(communityId, null, true, page, pageSize)
            PAGE_TYPE_WITHOUT_GOOD -> Api.create(CommunityApi::class.java).communityPost(communityId, null, false, page, pageSize)
            // Example: type 7 with communityId 3 and topicId 9 calls communityPost(3, 9, false,
            // page, pageSize).
            PAGE_TYPE_TOPIC -> Api.create(CommunityApi::class.java).communityPost(communityId, topicId, false, page, pageSize)
            else -> throw IllegalStateException("")
        }
        // zip waits for one item from each source and emits the post page unchanged. An error from
        // either source fails the combined request.
        val combine = Observable.zip(request, authority, BiFunction<Model<PageData<CommunityArticle>>, Model<List<Authority>>, Model<PageData<CommunityArticle>>> { resource, auth ->
            if (!auth.isError){
                authoritys.clear()
                authoritys.addAll(auth.data!!)
            }
            resource
        })

        return combine
    }

}
