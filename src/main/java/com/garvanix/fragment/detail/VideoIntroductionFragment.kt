/*
 * Shows an article's introduction: a source line, a state note, the HTML body in a WebView, and
 * the viewCount and upCount figures. The ArticleDetail may arrive ready in the arguments, and then
 * onViewCreated renders it at once. Otherwise onCreate starts a load by id, and onStatusUpdated
 * renders the data after a successful load. Both paths run the same rendering steps on mData.
 */
package com.garvanix.fragment.detail

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.SpanUtils
import com.library.base.fragments.LoadingStatus
import com.garvanix.AndroidToJs
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Model

import io.reactivex.Observable

import kotlinx.android.synthetic.main.content_video_introduction.*

class VideoIntroductionFragment : RefreshFragment<ArticleDetail>() {

    // Stays null only when the fragment has no arguments; a bundle without the key gives 0.
    private var id: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When DATA is missing, mData stays null, which triggers the fetch below.
        mData = arguments?.getSerializable(DATA) as ArticleDetail?
        id = arguments?.getLong(ID, 0)
        if (mData == null) obtainData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no preloaded data there is nothing to draw yet, and onStatusUpdated renders after
        // the request.
        if (mData == null) return
        if (mData?.infoSource.isNullOrBlank()) {
            copyright.visibility = View.GONE
        } else {
            // Only the source text gets the R.color.linked color, because SpanUtils applies
            // setForegroundColor to the last appended piece.
            val spanUtils = SpanUtils()
                .append("信息来源: ")
                .append(mData?.infoSource ?: "")
                .setForegroundColor(getColor(R.color.linked))
            copyright.text = spanUtils.create()
            copyright.visibility = View.VISIBLE
        }

        if (mData?.contentStateText.isNullOrEmpty()) {
            content_state.visibility = View.GONE
        } else {
            // Two ideographic spaces (U+3000) are written back into mData in front of the text,
            // indenting its first line by two full-width characters.
            mData?.contentStateText = "\u3000\u3000" + mData?.contentStateText
            content_state.visibility = View.VISIBLE
            content_state.text = mData?.contentStateText
        }
        // JavaScript is turned on, and an AndroidToJs bound to this fragment is exposed to page
        // scripts under the name hello.
        web_view.settings.javaScriptEnabled = true
        web_view.addJavascriptInterface(AndroidToJs(this), "hello")
        // The myContent placeholder in the AndroidToJs.js template is replaced with the article
        // body, and the !! means a null contentText throws here.
        web_view.loadDataWithBaseURL(
            null,
            AndroidToJs.js.replace("myContent", mData!!.contentText!!),
            "text/html",
            "UTF-8",
            null
        )
        read_count.text = mData?.viewCount.toString()
        wonderful_count.text = mData?.upCount.toString()
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // Rendering happens only for a successful load that left data in place; any other status
        // leaves the views as they are.
        if (!hasData() || status != LoadingStatus.SUCCESS) return
        if (mData?.infoSource.isNullOrBlank()) {
            copyright.visibility = View.GONE
        } else {
            val spanUtils = SpanUtils()
                .append("信息来源: ")
                .append(mData?.infoSource ?: "")
                .setForegroundColor(getColor(R.color.linked))
            copyright.text = spanUtils.create()
            copyright.visibility = View.VISIBLE
        }
        if (mData?.contentStateText.isNullOrEmpty()) {
            content_state.visibility = View.GONE
        } else {
            mData?.contentStateText = "\u3000\u3000" + mData?.contentStateText
            content_state.visibility = View.VISIBLE
            content_state.text = mData?.contentStateText
        }
        web_view.settings.javaScriptEnabled = true
        web_view.addJavascriptInterface(AndroidToJs(this), "hello")
        web_view.loadDataWithBaseURL(
            null,
            AndroidToJs.js.replace("myContent", mData!!.contentText!!),
            "text/html",
            "UTF-8",
            null
        )
        read_count.text = mData?.viewCount.toString()
        wonderful_count.text = mData?.upCount.toString()
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<ArticleDetail>> {
        // The refresh flag is not used; each call requests the id read in onCreate.
        return Api.create(BeiJingApi::class.java).infoDetail(id)
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_video_introduction
    }

    companion object {
        /**
         * These are the argument keys read in onCreate: ID for the fetch and DATA for a preloaded
         * ArticleDetail.
         */
        const val ID = "id"
        const val DATA = "data"
    }
}
