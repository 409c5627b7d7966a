package com.garvanix.fragment.community

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.base.fragments.CommonTabLayoutFragment
import com.garvanix.bean.CommunityCategory

/**
 * The communities of one category, opened from the category grid of the search page with the
 * category under "data". Kept as a tab page over CommunityListFragment so the category's name
 * heads the list.
 */
class CommunityListHubFragment : CommonTabLayoutFragment() {
    private var category: CommunityCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves category null, and getCount then gives no page.
        category = arguments?.getSerializable(DATA) as CommunityCategory?
    }

    override fun getPageTitle(position: Int): CharSequence = category?.typeName.orEmpty()

    /**
     * The pager asks only for positions below getCount, which is 1 only when category is set, so
     * the !! holds.
     */
    override fun getItem(position: Int): Fragment = CommunityListFragment.instance(category!!)

    override fun getCount(): Int = if (category == null) 0 else 1

    /**
     * Without a category the title falls back to 社群.
     */
    override fun getTitle(): String = category?.typeName ?: "社群"

    companion object {
        const val DATA = "data"
    }
}
