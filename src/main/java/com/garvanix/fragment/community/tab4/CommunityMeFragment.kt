/*
 * Shows a "me" page for the community tab: the signed-in user's nickname and round avatar, a
 * banner taken from a theme request, and six buttons that open list screens. onCreate copies
 * optional arguments into fields. onViewCreated then starts the banner request and fills the
 * profile views. The click handler turns each button id into a start call with a type code. The
 * companion either builds an instance carrying a page type, or launches this fragment inside
 * CommonActivity with an id.
 */
package com.garvanix.fragment.community.tab4

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.activitys.CommonActivity
import com.library.base.fragments.BaseFragment
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.bean.Model
import com.garvanix.bean.Theme
import com.garvanix.fragment.community.CommunityListFragment
import com.garvanix.fragment.community.article.CommunityArticleListFragment
import com.garvanix.fragment.community.comment.MyCommentedArticleFragment

import io.reactivex.functions.Consumer

class CommunityMeFragment : BaseFragment() {

    /**
     * Stays 0 when the arguments carry no PAGE_TYPE.
     */
    private var pageType: Int = 0
    /**
     * Null unless the arguments hold DATA; start() puts DATA, instance() does not, so an
     * instance() fragment keeps null here.
     */
    private var id: Long? = null


    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_community_me
    }

    override fun getTitle(): String {
        return "CommunityMeFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // The containsKey checks keep the defaults for absent keys; a bare getLong would give
            // 0 rather than leaving id null.
            if (arguments.containsKey(PAGE_TYPE)) {
                pageType = arguments.getInt(PAGE_TYPE)
            }
            if (arguments.containsKey(DATA)) {
                id = arguments.getLong(DATA)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner loads for every visitor; nickname and avatar are only filled when
        // App.isLogin() is true, otherwise the layout's own contents stay.
        loadHeader()
        if (App.isLogin()) {
            val nickname = requireView().findViewById<TextView>(R.id.nickname)
            nickname.text = App.getUser().nickName

            // The launcher icon is both placeholder and error image, so a missing or failing
            // picture still shows a cropped circle icon.
            Glide.with(this)
                .load(App.getUser().profilePicture)
                .apply(RequestOptions().circleCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                .into(requireView().findViewById<ImageView>(R.id.icon))
        }
    }


    @OnClick(
        R.id.my_publish, R.id.my_community, R.id.my_comment,
        R.id.my_follow, R.id.my_collect, R.id.my_like
    )
    /**
     * The integer is a type code read by each target screen, so the same value means different
     * lists in different classes: publish, collect and like all open CommunityArticleListFragment
     * with 0, 1 and 6.
     */
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.my_community -> CommunityListFragment.start(0, this)
            R.id.my_follow -> CommunityListFragment.start(1, this)
            R.id.my_publish -> CommunityArticleListFragment.start(0, this)
            R.id.my_comment -> MyCommentedArticleFragment.start(0, this)
            R.id.my_collect -> CommunityArticleListFragment.start(1, this)
            R.id.my_like -> CommunityArticleListFragment.start(6, this)
        }
    }

    /**
     * Retries per timeoutRetry(), runs on the schedulers from applySchedulers(), and stops
     * delivery at DESTROY_VIEW. The banner is set only when the response succeeds and data.active
     * is true. The error consumer is empty, so a failure leaves the banner as laid out.
     */
    private fun loadHeader() {
        Api.create(BeiJingApi::class.java).theme()
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(Consumer<Model<Theme>> { model ->
                if (model.isSuccess && model.data.active) {
                    // bindUntilEvent drops the result once the view is destroyed, so requireView()
                    // still has a view here.
                    Glide.with(this@CommunityMeFragment).load(model.data.centerImg).into(requireView().findViewById<ImageView>(R.id.banner))
                }
            }, Consumer<Throwable> { })
    }

    companion object {
        const val PAGE_TYPE = "page_type"
        const val DATA = "data"

        /**
         * The bundle carries only PAGE_TYPE, so id stays null in the new fragment.
         */
        @JvmStatic
        fun instance(pageType: Int): com.garvanix.fragment.community.tab4.CommunityMeFragment {
            val fragment = com.garvanix.fragment.community.tab4.CommunityMeFragment()
            val bundle = Bundle()
            bundle.putInt(com.garvanix.fragment.community.tab4.CommunityMeFragment.Companion.PAGE_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Opens CommonActivity hosting this fragment class with DATA set to id; requestCode is
         * passed straight through and defaults to -1.
         */
        @JvmStatic
        fun start(id: Long, baseFragment: BaseFragment, requestCode: Int = -1) {
            baseFragment.startActivity(
                CommonActivity::class.java, com.garvanix.fragment.community.tab4.CommunityMeFragment::class.java, Bundle()
                    .apply {
                        putLong(com.garvanix.fragment.community.tab4.CommunityMeFragment.Companion.DATA, id)
                    },
                requestCode
            )
        }
    }


}
