/*
 * Lists the current user's comments as CommunityComment rows in a paged list. The rows are drawn
 * by a multi-item adapter with an article delegate and a video delegate, and that adapter is
 * wrapped in LoadMoreWrapper. The fragment can be built two ways: instance() stores only
 * PAGE_TYPE, while start() stores only DATA and opens it through CommonActivity. onCreate reads
 * whichever of these keys is present and then calls obtainData(true). A return with request code
 * 1234 and RESULT_OK reloads the list the same way.
 */
package com.garvanix.fragment.community.comment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.library.base.activitys.CommonActivity
import com.library.base.fragments.BaseFragment
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.CommunityComment
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.community.comment.delegate.CommunityArticleDelegate
import com.garvanix.fragment.community.comment.delegate.CommunityVideoDelegate

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 描述：我评论的文章
 */
class MyCommentedArticleFragment : CommonPageListFragment<CommunityComment>() {
    /**
     * Stays 0 unless the arguments hold PAGE_TYPE, which happens only via instance().
     */
    private var pageType = 0

    /**
     * Stays null unless the arguments hold DATA, which happens only via start().
     */
    private var id: Long? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The containsKey checks leave the defaults above in place when a key is absent, so id
            // is never turned into 0.
            if (bundle.containsKey(PAGE_TYPE)) pageType = bundle.getInt(PAGE_TYPE)
            if (bundle.containsKey(DATA)) id = bundle.getLong(DATA)
        }
        obtainData(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1234 triggers a reload; start() passes -1 unless a caller supplies
        // another code.
        if (resultCode == RESULT_OK && requestCode == 1234) {
            obtainData(true)
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(decoration)
        // Both delegates get the same mData and mRecyclerView, and each gets its own new empty
        // ArrayList.
        val adapter: MultiItemTypeAdapter<CommunityComment?> = MultiItemTypeAdapter(mActivity, mData)
        adapter.addItemViewDelegate(CommunityArticleDelegate(mData,mRecyclerView,this,mActivity, ArrayList()))
        adapter.addItemViewDelegate(CommunityVideoDelegate(mData,mRecyclerView,this,mActivity, ArrayList()))
        return LoadMoreWrapper(adapter, this)
    }


    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<PageData<CommunityComment>>> {
        // Neither pageType nor id is sent; the request depends only on page and pageSize, and
        // isRefresh is ignored.
        return Api.create(CommunityApi::class.java).myComment(page, pageSize)
    }

    override fun getTitle(): String? = "我的评论"


    companion object  {

        const val DATA = "data"
        const val PAGE_TYPE = "page_type"

        @JvmStatic
        fun start(id: Long, baseFragment: BaseFragment, requestCode: Int = -1) {
            val bundle = Bundle()
            bundle.putLong(DATA, id)
            // The base fragment's startActivity receives the host CommonActivity class, this
            // fragment's class, the bundle holding only DATA, and requestCode.
            baseFragment.startActivity(CommonActivity::class.java,MyCommentedArticleFragment::class.java,bundle,requestCode)
        }

        /**
         * @param pageType 类型
         */
        @JvmStatic
        fun instance(pageType: Int): MyCommentedArticleFragment {
            // Only PAGE_TYPE is set here, so a fragment made this way keeps id null.
            val fragment = MyCommentedArticleFragment()
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
