/*
 * Shows the text passed in the fragment arguments inside a web view. The text is read once in
 * onCreate, then put into the HTML template held by AndroidToJs, which is loaded with JavaScript
 * on and an AndroidToJs bridge exposed to the page as hello.
 */
package com.garvanix.fragment.live

import android.os.Bundle
import android.view.View
import com.library.base.fragments.BaseFragment
import com.library.base.widget.NoScrollerWebView
import com.garvanix.AndroidToJs
import com.garvanix.R
import kotlinx.android.synthetic.main.content_live_message.view.*

class LiveMessageFragment : BaseFragment() {

    private var mContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContent = arguments?.getString(CONTENT)
    }

    override fun getContentLayoutResourceId(): Int = R.layout.content_live_message

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().web_view.settings.javaScriptEnabled = true
        requireView().web_view.addJavascriptInterface(AndroidToJs(this), "hello")
        // Every occurrence of myContent in the template is replaced, and a missing argument
        // becomes the text null, since toString on a null String? yields that.
        requireView().web_view.loadDataWithBaseURL(
                null,
                AndroidToJs.js.replace("myContent", mContent.toString()),
                "text/html",
                "UTF-8",
                null
        )
    }

    companion object {

        const val CONTENT = "content"
    }
}
