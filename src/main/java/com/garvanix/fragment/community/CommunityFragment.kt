/*
 * Hosts a four-tab community screen whose child fragments are swapped into R.id.main_container by
 * a TabManager, keyed by the string constants below. Tabs are registered in onCreate before any
 * restore or changeTab call. Both the bottom navigation listener and the ButterKnife click handler
 * route to changeTab. The tab-changed listener keeps the selected state of the item views in step.
 * Login is checked through App.isLogin(), and a logged-out user is sent to LoginFragment inside
 * BackgroundActivity. TabManager state is written in onSaveInstanceState and handed back through
 * restoreState on recreation.
 */
package com.garvanix.fragment.community

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.library.base.TabManager
import com.library.base.fragments.BaseFragment
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.fragment.community.tab1.CommunityHomeFragment
import com.garvanix.fragment.community.tab2.PublishFragment
import com.garvanix.fragment.community.tab3.CommunitySearchFragment
import com.garvanix.fragment.community.tab4.CommunityMeFragment
import com.garvanix.fragment.login.LoginFragment

class CommunityFragment : BaseFragment() {

    /**
     * COMMUNITY, PUBLISH, FIND and ME are the keys passed to addTab and changeTab, and the same
     * keys are matched in the tab-changed listener.
     */
    companion object {
        const val DATA = "data"
        const val COMMUNITY = "community"
        const val ME = "me"
        const val FIND = "find"
        const val PUBLISH = "publish"
    }

    /**
     * Assigned in onCreate, which runs before onViewCreated, onSaveInstanceState and the click
     * handlers read it.
     */
    private lateinit var mTabManager: TabManager

    override fun getTitle(): String {
        return "社群"
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_community
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses childFragmentManager so the tab fragments are nested inside this fragment.
        mTabManager = TabManager(context, childFragmentManager, R.id.main_container)
        // All four tabs are added before restoreState or changeTab, so the keys those calls use
        // are already registered.
        mTabManager.addTab(COMMUNITY, CommunityHomeFragment::class.java, null)
        mTabManager.addTab(PUBLISH, PublishFragment::class.java, null)
        mTabManager.addTab(FIND, CommunitySearchFragment::class.java, null)
        mTabManager.addTab(ME, CommunityMeFragment::class.java, null)

        // A first creation opens COMMUNITY, while a recreation restores the saved tab state
        // instead.
        if (savedInstanceState != null) {
            mTabManager.restoreState(savedInstanceState)
        } else {
            mTabManager.changeTab(COMMUNITY)
        }

        // Each branch marks exactly one of the four item views selected, and a key outside the
        // four changes nothing. The view!! calls require this fragment's view to exist whenever a
        // tab change is reported.
        mTabManager.setOnTabChangedListener { when (it) {
            COMMUNITY -> {
                view!!.findViewById<TextView>(R.id.item_community).isSelected = true
                view!!.findViewById<TextView>(R.id.item_publish).isSelected = false
                view!!.findViewById<TextView>(R.id.item_find).isSelected = false
                view!!.findViewById<TextView>(R.id.item_me).isSelected = false
            }
            PUBLISH -> {
                view!!.findViewById<TextView>(R.id.item_community).isSelected = false
                view!!.findViewById<TextView>(R.id.item_publish).isSelected = true
                view!!.findViewById<TextView>(R.id.item_find).isSelected = false
                view!!.findViewById<TextView>(R.id.item_me).isSelected = false
            }
            FIND -> {
                view!!.findViewById<TextView>(R.id.item_community).isSelected = false
                view!!.findViewById<TextView>(R.id.item_publish).isSelected = false
                view!!.findViewById<TextView>(R.id.item_find).isSelected = true
                view!!.findViewById<TextView>(R.id.item_me).isSelected = false
            }
            ME -> {
                view!!.findViewById<TextView>(R.id.item_community).isSelected = false
                view!!.findViewById<TextView>(R.id.item_publish).isSelected = false
                view!!.findViewById<TextView>(R.id.item_find).isSelected = false
                view!!.findViewById<TextView>(R.id.item_me).isSelected = true
            }
        }}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置初始化选中
        if (savedInstanceState != null) {
            mTabManager.restoreState(savedInstanceState)
        } else {
            // On a fresh start this marks item_community selected, matching the COMMUNITY tab that
            // onCreate opened.
            view.findViewById<TextView>(R.id.item_community).isSelected = true
            view.findViewById<TextView>(R.id.item_publish).isSelected = false
            view.findViewById<TextView>(R.id.item_find).isSelected = false
        }

        // 监听BottomBar状态的选择
        val bottomBar = view.findViewById<BottomNavigationView>(R.id.navigation)
        bottomBar.setOnNavigationItemSelectedListener(object:
            BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // While logged out, any item opens LoginFragment in BackgroundActivity and returns
                // false, so the bar keeps its current item.
                if (!App.isLogin()) {
                    startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
                    return false
                }

                // Returning true lets the bar show the tapped item as selected, and an unmatched
                // id falls through to return false.
                when(item.itemId) {
                    R.id.item_community -> { mTabManager.changeTab(COMMUNITY) ; return  true}
                    R.id.item_publish -> {  mTabManager.changeTab(PUBLISH) ; return  true}
                    R.id.item_find -> { mTabManager.changeTab(FIND); return  true }
                    // If App.isLogin() is false at this point, this branch starts the login screen
                    // and then falls through to return false.
                    R.id.item_me -> {
                        if (App.isLogin()) {
                            mTabManager.changeTab(ME)
                            return true
                        } else {
                            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
                        }
                    }
                }
                return false
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the tab state in the same bundle that onCreate and onViewCreated read back.
        mTabManager.onSaveInstanceState (outState)
    }

    /**
     * Bound by ButterKnife to the item views. Unlike the bottom bar, login is checked only for
     * item_me. For example, tapping item_find while logged out still switches to FIND, but tapping
     * item_me opens the login screen.
     */
    @OnClick(R.id.item_community, R.id.item_find, R.id.item_me, R.id.item_publish)
    fun onViewClick(view: View) {
        when(view.id) {
            R.id.item_community -> { mTabManager.changeTab(COMMUNITY) }
            R.id.item_find -> {  mTabManager.changeTab(FIND) }
            R.id.item_me -> {
                if (App.isLogin()) {
                    mTabManager.changeTab(ME)
                } else {
                    startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
                }
            }
        }
    }
}
