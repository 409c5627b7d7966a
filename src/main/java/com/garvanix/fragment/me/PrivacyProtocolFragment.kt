/*
 * Loads an ArticleDetail from BeiJingApi.infoDetail with id 9 as soon as the fragment is created.
 * Once loading succeeds, it renders contentText as HTML in the content view of the
 * content_protocol layout.
 */
package com.garvanix.fragment.me

import android.os.Bundle

import com.library.base.fragments.LoadingStatus
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Model
import com.garvanix.fragment.live.HtmlHttpImageEmojiGetter

import io.reactivex.Observable

import org.sufficientlysecure.htmltextview.HtmlTextView

class PrivacyProtocolFragment : RefreshFragment<ArticleDetail>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        obtainData(false)
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        if (status == LoadingStatus.SUCCESS && hasData()) {

            // contentText!! requires a body. Only the exact img max-width style literal is removed
            // before rendering, and HtmlHttpImageEmojiGetter fetches inline images into the same
            // view.
            requireView().findViewById<HtmlTextView>(R.id.content)
                    .setHtml(mData.contentText!!.replace("<style>img{max-width:100%}</style>", ""),
                            HtmlHttpImageEmojiGetter(requireView().findViewById<HtmlTextView>(R.id.content), true))
        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<ArticleDetail>> {
        // The request is bound until DESTROY, so a result that arrives after destruction is
        // dropped.
        return Api.create(BeiJingApi::class.java)
                .infoDetail(9)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_protocol;
    }

    override fun getTitle() = "隐私政策"
}
