/*
 * Shows two pager tabs, both holding MyCommunityListFragment pages that differ only in their
 * page_type argument (1 or 2), and passes its own select_model flag down to each page. getItem
 * copies whatever selectModel holds when it runs, so it relies on onCreate having read the flag
 * first.
 */
package com.garvanix.fragment.community

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.library.base.fragments.BaseFragment
import com.library.base.fragments.CommonTabLayoutFragment
import com.garvanix.BackgroundActivity

class MyCommunityListHubFragment : CommonTabLayoutFragment() {
    private var selectModel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was given no arguments at all; a bundle without the key
        // yields false.
        selectModel = arguments?.getBoolean("select_model", false)!!
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "关注社群"
            1 -> "推荐社群"
            else -> ""
        }
    }

    /**
     * Each call builds a new page. Only positions 0 and 1 are valid, matching the count from
     * getCount, and any other position throws.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MyCommunityListFragment().apply {
                arguments = Bundle().apply {
                    putInt("page_type", 1)
                    putBoolean("select_model", selectModel)
                }
            }
            1 -> MyCommunityListFragment().apply {
                arguments = Bundle().apply {
                    putInt("page_type", 2)
                    putBoolean("select_model", selectModel)
                }
            }
            else -> throw IllegalStateException("")
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getTitle(): String {
        return "社群"
    }

    companion object {
        @JvmStatic
        fun start(fragment: BaseFragment, requestCode: Int = -1) {
            // This entry point always sets select_model to true, so both tabs opened through it
            // receive true.
            val bundle = Bundle().apply {
                putBoolean("select_model", true)
            }
            fragment.startActivity(BackgroundActivity::class.java, MyCommunityListHubFragment::class.java, bundle, requestCode)
        }
    }
}
