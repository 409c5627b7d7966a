package com.garvanix.fragment.community.tab1

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.base.fragments.CommonTabLayoutFragment
import com.garvanix.fragment.community.article.CommunityArticleListFragment

/**
 * The first tab of the community screen: posts of the communities the user follows, and the
 * recommended posts of all communities.
 */
class CommunityHomeFragment : CommonTabLayoutFragment() {

    /**
     * Position 0 is 关注 and 1 is 推荐. getItem must map the positions the same way.
     */
    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "关注" else "推荐"

    /**
     * Each call builds a new fragment. PAGE_TYPE tells it which of the two lists to load.
     */
    override fun getItem(position: Int): Fragment = CommunityArticleListFragment().apply {
        arguments = Bundle().apply {
            putInt(
                CommunityArticleListFragment.PAGE_TYPE,
                if (position == 0) CommunityArticleListFragment.PAGE_TYPE_FOLLOW else CommunityArticleListFragment.PAGE_TYPE_RECOMMEND
            )
        }
    }

    /**
     * Two pages, one for each title.
     */
    override fun getCount(): Int = 2

    override fun getTitle(): String = "社群"
}
