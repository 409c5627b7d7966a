package com.garvanix.fragment.live

import android.graphics.Typeface
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Sets the selected tab's title in bold on each page change. The tabs are read from tabLayout; the
 * titles' views are looked up in titles, which is the same TabLayout on the live screen.
 */
internal class ViewPagerPageListener(
        private val tabLayout: TabLayout,
        private val titles: TabLayout
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // The count comes from tabLayout; an index past the tabs of titles is skipped.
        for (i in 0 until tabLayout.tabCount) {
            val tab = titles.getTabAt(i)?.view ?: continue
            // Every TextView child of a tab is set, not only its first.
            for (j in 0 until tab.childCount) {
                (tab.getChildAt(j) as? TextView)?.typeface =
                        if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
