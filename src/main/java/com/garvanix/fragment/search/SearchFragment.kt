/*
 * Hosts the search bar and switches a child container between the keyword page (SEARCH) and the
 * results page (RESULT) through a TabManager. Any key posted to the shared SearchViewModel, from
 * the keyboard's search action or from a tap in SearchContentFragment, moves to RESULT, copies the
 * key into the edit box and hides the keyboard. Touching the edit box returns to SEARCH with the
 * text selected. The current tab survives recreation through onSaveInstanceState and restoreState.
 */
package com.garvanix.fragment.search

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import com.library.base.TabManager
import com.library.base.activitys.CommonActivity
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.garvanix.R
import com.garvanix.databinding.ContentSearchContainerBinding
import io.reactivex.functions.Predicate

class SearchFragment : BaseFragment() {

    private lateinit var bind: ContentSearchContainerBinding

    private lateinit var searchViewModel: SearchViewModel

    private lateinit var mTabManager: TabManager

    companion object {
        const val SEARCH = "search"
        const val RESULT = "result"
    }

    override fun initTopBar(activity: CommonActivity) {
        activity.toolBarContainer.visibility = View.GONE
        activity.statusBar.setBackgroundColor(getColor(R.color.white))
        activity.setTopBarOverlay(true, false)
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_search_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel::class.java)
        // Tabs live in the child fragment manager, inside R.id.container of this fragment's
        // layout.
        mTabManager = TabManager(mActivity, childFragmentManager, R.id.container)
        mTabManager.addTab(SEARCH, SearchContentFragment::class.java, null)
        mTabManager.addTab(RESULT, SearchResultFragment::class.java, null)
    }

    override fun onContentViewCreated(view: View) {
        bind = ContentSearchContainerBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the initial tab is chosen, so later keys always end on RESULT
        // regardless of restore.
        searchViewModel.searchKeyLiveData.observe(this, Observer {
            mTabManager.changeTab(RESULT)
            // Focus is dropped before the text is written, so the edit box stops showing the
            // cursor on the results page.
            bind.searchEdit.clearFocus()
            bind.searchEdit.setText(it)
            KeyboardUtils.hideSoftInput(bind.searchEdit)
        })
        // A restored state keeps whichever tab was showing; a fresh start opens SEARCH.
        if (savedInstanceState != null) {
            mTabManager.restoreState(savedInstanceState)
        } else {
            mTabManager.changeTab(SEARCH)
        }
        // The predicate posts the key as a side effect; it returns true only for the search action
        // with non-blank text, and the subscriber does nothing with emitted events.
        RxTextView.editorActionEvents(bind.searchEdit, Predicate<TextViewEditorActionEvent> {
            if (it.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                val text = bind.searchEdit.text.toString().trim()
                // Blank or whitespace-only input posts nothing and only shows an info toast.
                if (text.isEmpty()) {
                    infoToast("请输入搜索内容")
                    return@Predicate false
                }

                searchViewModel.searchKeyLiveData.postValue(text)
                return@Predicate true
            }
            return@Predicate false
        }).subscribe()

        bind.searchEdit.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                bind.searchEdit.requestFocus()
                // Selects the whole current text so typing replaces the previous key.
                bind.searchEdit.setSelection(0, bind.searchEdit.text?.length ?: 0)
                KeyboardUtils.showSoftInput(bind.searchEdit)
                mTabManager.changeTab(SEARCH)
            }
            // Returning true consumes every touch, so the focus, selection, keyboard and tab change
            // above stand in for the default handling.
            true
        }

        // Opens the keyboard after a 500 ms delay rather than immediately in onViewCreated.
        bind.searchEdit.postDelayed({
            bind.searchEdit.requestFocus()
            KeyboardUtils.showSoftInput(bind.searchEdit)
        }, 500)

        bind.cancel.setOnClickListener {
            mActivity.onBackPressed()
        }
    }

    override fun onDestroyView() {
        searchViewModel.searchKeyLiveData.removeObservers(this)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mTabManager.onSaveInstanceState(outState)
    }

    override fun onBackPressed(): Boolean {
        // Hides the keyboard before the base class decides whether to consume the back press.
        KeyboardUtils.hideSoftInput(bind.searchEdit)
        return super.onBackPressed()
    }

}
