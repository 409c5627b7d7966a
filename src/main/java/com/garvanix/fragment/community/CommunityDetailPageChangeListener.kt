package com.garvanix.fragment.community

import com.google.android.material.tabs.TabLayout
import timber.log.Timber

/**
 * Follows the community detail's pager with its tab row, and logs which page of which screen
 * (obj) is shown.
 */
class CommunityDetailPageChangeListener(tabLayout: TabLayout, private val obj: Any?) :
    TabLayout.TabLayoutOnPageChangeListener(tabLayout) {

    override fun onPageSelected(position: Int) {
        // super moves the tab row's selection to this page. Without it the tabs stay behind the
        // pager.
        super.onPageSelected(position)
        Timber.d("%s: page %d", obj, position)
    }
}
