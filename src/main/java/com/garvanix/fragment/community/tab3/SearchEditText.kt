package com.garvanix.fragment.community.tab3

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * The search box of the community search page: a one-line field whose keyboard action is
 * "search"; pressing it (or the enter key) calls the search listener.
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Told when the user asks to search. */
    fun interface OnSearchClickListener {
        fun onSearchClick(view: SearchEditText)
    }

    private var listener: OnSearchClickListener? = null

    init {
        // A single line makes enter send the editor action instead of inserting a newline.
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        setOnEditorActionListener { _, actionId, event ->
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                listener?.onSearchClick(this)
                // The action is consumed even when no listener is set.
                true
            } else {
                false
            }
        }
    }

    /**
     * Passing null removes the listener; searches then do nothing.
     */
    fun setOnSearchClickListener(listener: OnSearchClickListener?) {
        this.listener = listener
    }
}
