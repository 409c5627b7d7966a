/*
 * Shows ten buttons, each opening a different community or video screen. Clicks on tab1 through
 * tab10 are routed through onViewClick. Some start a fragment class directly, some host it in
 * BackgroundActivity, and others call the target's own start helper with an int and this fragment
 * as the caller.
 */
package com.garvanix.fragment.community

import android.view.View

import butterknife.OnClick

import com.library.base.fragments.BaseFragment
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.fragment.community.article.CommunityArticleListFragment
import com.garvanix.fragment.community.comment.MyCommentedArticleFragment
import com.garvanix.fragment.community.tab2.PublishFragment
import com.garvanix.fragment.community.tab3.CommunitySearchFragment
import com.garvanix.video.SegYuvRecordFragment
import com.garvanix.video.TextureRecordFragment

class TestFragment : BaseFragment() {

    @OnClick(
        R.id.tab1,
        R.id.tab2,
        R.id.tab3,
        R.id.tab4,
        R.id.tab5,
        R.id.tab6,
        R.id.tab7,
        R.id.tab8,
        R.id.tab9,
        R.id.tab10
    )
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tab1 -> startActivity(CommunityFragment::class.java)
            R.id.tab2 -> startActivity(BackgroundActivity::class.java, PublishFragment::class.java)
            R.id.tab3 -> startActivity(
                BackgroundActivity::class.java,
                CommunitySearchFragment::class.java
            )
            // tab4/tab5 and tab6/tab7 each open the same screen, and the two buttons in a pair
            // differ only in the int passed first.
            R.id.tab4 -> CommunityArticleListFragment.start(0, this)
            R.id.tab5 -> CommunityArticleListFragment.start(1, this)
            R.id.tab6 -> CommunityListFragment.start(0,this)
            R.id.tab7 -> CommunityListFragment.start(1,this)
            R.id.tab8 -> MyCommentedArticleFragment.start(0,this)
            // Both video recorders are started by fragment class alone, the same overload tab1
            // uses.
            R.id.tab9 -> startActivity(SegYuvRecordFragment::class.java)
            R.id.tab10 -> startActivity(TextureRecordFragment::class.java)
            else -> {

            }
        }
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_test
    }

    override fun getTitle(): String {
        return "测试星球页面使用"
    }

}
