/*
 * Shows a list of articles, each row a title beside a circle-cropped image, with a drawable
 * divider between rows. onCreate first puts two hard-coded Article entries into mData, then reads
 * an optional ID from the arguments, then calls the inherited obtainData(false). createAdapter
 * binds rows straight from mData, so those two seeded entries are shown along with whatever
 * obtainData adds. The overrides give CommonPageListFragment the adapter, the page request and the
 * screen title.
 */
package com.garvanix.fragment.community.article.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Model
import com.garvanix.bean.PageData

import io.reactivex.Observable

/**
 * 描述：喜欢列表
 */
class CommunityLikeFragment : CommonPageListFragment<Article>() {
    private var communityID: Long? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        run {
            mData.add(Article().apply {
                navTitle = "标题啊"
                navImg = "http://img.smzy.com/imges/2017/0602/20170602115922502.jpg"
            })
        }
        run {
            mData.add(Article().apply {
                navTitle = "标题啊"
                navImg = "http://img.game333.net/uploads/newshouyou/2018/04/24/2018042423848984.jpg"
            })
        }
        // With no arguments the ID stays null, but a bundle without the DATA key gives 0 from
        // getLong's default, not null.
        communityID = if (arguments != null) requireArguments().getLong(DATA, 0) else null
        obtainData(false)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The divider is added to mRecyclerView as a side effect here, so it applies to every row
        // the adapter produces.
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(decoration)
        // The adapter shares mData rather than copying it, so later additions to the list are what
        // it binds.
        val ad: RecyclerViewAdapter<Article> = object : RecyclerViewAdapter<Article>(mActivity, R.layout.item_commnity_like, mData) {
            override fun convert(holder: RecyclerViewHolder, data: Article, position: Int) {
                holder.setText(R.id.text, data.navTitle)
                // The target ImageView id comes from the library's R class, not the app's R, so
                // item_commnity_like must use that library id.
                Glide.with(mActivity)
                    .load(data.navImg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.getView<ImageView>(com.library.base.R.id.image))
                holder.setOnClickListener(R.id.root, object : View.OnClickListener {
                    override fun onClick(v: View) {

                    }
                })
            }
        }
        // The empty anonymous subclass behaves like a plain LoadMoreWrapper, with this fragment as
        // its second argument.
        return object : LoadMoreWrapper(ad,this@CommunityLikeFragment) {}
    }

    /**
     * Only page and pageSize are passed through from the caller; isRefresh is ignored and every
     * other infoList argument is fixed.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Article>>>  {
        return Api.create(BeiJingApi::class.java)
            .infoList(0,"",false,false,null,null,page,pageSize,0,false,null,null,null,null,null)
    }

    override fun getTitle(): String?  {
        return "文章详情--喜欢列表"
    }

    companion object {
        const val DATA = "data"
    }
}
