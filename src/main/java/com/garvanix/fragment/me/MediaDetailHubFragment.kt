/*
 * Shows a media account's page and keeps its follow button in step with the server. onCreate reads
 * the id, name and logo that start put in the arguments; onViewCreated draws the header, builds
 * two article tabs, wires the buttons, then starts the detail request and the follow-status
 * request side by side. focusId is the state that loadFollowStatus and toggleFollow write and
 * renderFollow reads. Every request is bound until DESTROY_VIEW, so no callback touches bind once
 * the view is gone.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.extension.errorToast
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.bean.Model
import com.garvanix.databinding.ContentMediaDetailHubBinding
import com.garvanix.fragment.FragmentAdapter
import com.garvanix.fragment.chart.ChartFragment
import timber.log.Timber

/**
 * A media account's page (媒体号): its logo, name, introduction and counters, follow and message
 * buttons, and its articles in tabs of [MediaDetailFragment] by content type.
 */
class MediaDetailHubFragment : BaseFragment() {

    companion object {
        const val ID = "id"
        const val NAME = "name"
        const val LOGO = "logo"

        /** Follow records of a media account have type 0; those of a plain user have type 1. */
        private const val FOCUS_TYPE_MEDIA = 0

        /** Messages to a media account have type 1, which ChartFragment opens back to this page. */
        private const val MESSAGE_TYPE_MEDIA = 1

        /**
         * The bundle keys are the ones onCreate reads back; logo may be null.
         */
        @JvmStatic
        fun start(fragment: BaseFragment, id: Long, name: String, logo: String?) {
            val bundle = Bundle().apply {
                putLong(ID, id)
                putString(NAME, name)
                putString(LOGO, logo)
            }
            fragment.startActivity(BackgroundActivity::class.java, MediaDetailHubFragment::class.java, bundle)
        }
    }

    private lateinit var bind: ContentMediaDetailHubBinding
    private var mediaId: Long = 0
    private var name: String? = null
    private var logo: String? = null

    /** The follow record's id while the signed-in user follows this account, -1 otherwise. */
    private var focusId: Long = -1

    override fun getContentLayoutResourceId() = R.layout.content_media_detail_hub

    override fun getTitle(): String? = name

    override fun onCreate(savedInstanceState: Bundle?) {
        // An absent id reads as 0 here, so the page would ask for account 0.
        mediaId = arguments?.getLong(ID) ?: 0
        name = arguments?.getString(NAME)
        logo = arguments?.getString(LOGO)
        super.onCreate(savedInstanceState)
    }

    override fun onContentViewCreated(view: View) {
        // bind is lateinit, so it must be assigned here before onViewCreated or any reply reads
        // it.
        bind = ContentMediaDetailHubBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(logo).apply(RequestOptions().circleCrop()).into(bind.icon)
        bind.message.text = name

        val adapter = FragmentAdapter(childFragmentManager)
        // Content type 0 fills the 全部 tab and 4 the 视频 tab; each tab is its own
        // MediaDetailFragment with the same account id.
        adapter.addFragment("全部", articles(0))
        adapter.addFragment("视频", articles(4))
        bind.viewpager.adapter = adapter
        bind.tabs.setupWithViewPager(bind.viewpager)

        bind.follow.setOnClickListener { toggleFollow() }
        bind.opLayout.setOnClickListener {
            if (!App.isLogin()) {
                infoToast("您尚未登录")
            } else {
                ChartFragment.start(this, MESSAGE_TYPE_MEDIA, mediaId)
            }
        }
        // The two requests are independent; either may answer first.
        loadDetail()
        loadFollowStatus()
    }

    private fun articles(contentType: Int) = MediaDetailFragment().apply {
        arguments = Bundle().apply {
            putLong(MediaDetailFragment.ID, mediaId)
            putInt(MediaDetailFragment.CONTENT_TYPE, contentType)
        }
    }

    private fun loadDetail() {
        Api.create(BeiJingApi::class.java).userDetail(mediaId)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe({
                // On a failed reply only a toast shows, and the text views keep whatever the
                // layout holds.
                if (!it.isSuccess) {
                    errorToast(it.message)
                    return@subscribe
                }
                bind.description.text = it.data.synopsis
                // A null counter shows as 0, e.g. a null fansCount gives "粉丝 0".
                bind.publishCount.text = "发布 ${it.data.publishCount ?: 0}"
                bind.followCount.text = "关注 ${it.data.focusCount ?: 0}"
                bind.fanceCount.text = "粉丝 ${it.data.fansCount ?: 0}"
            }, {
                Timber.e(it)
                errorToast(it.message)
            })
    }

    /** Signed out, the account shows as not followed; the button then asks to sign in. */
    private fun loadFollowStatus() {
        if (!App.isLogin()) {
            renderFollow()
            return
        }
        Api.create(ArticleApi::class.java).focusStatus(mediaId, FOCUS_TYPE_MEDIA)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe({
                if (it.isSuccess) {
                    // A null record id means not followed and maps to -1; a failed reply leaves
                    // focusId and the button as they were.
                    focusId = it.data ?: -1
                    renderFollow()
                }
            }, { Timber.e(it) })
    }

    private fun toggleFollow() {
        if (!App.isLogin()) {
            infoToast("您尚未登录")
            return
        }
        // With a record, e.g. focusId 57, the tap sends focusRemove(57); with -1 it sends focusAdd
        // for this account.
        val request = if (focusId != -1L) {
            Api.create(ArticleApi::class.java).focusRemove(focusId)
        } else {
            Api.create(ArticleApi::class.java).focusAdd(mediaId, FOCUS_TYPE_MEDIA)
        }
        request
            // The new record id is read back from the server rather than from the add reply, so
            // the next tap removes exactly the record that now exists.
            .flatMap<Model<Long>> {
                // Throwing here ends the chain in the error handler, which toasts the server's
                // message, so a failed add or remove never re-reads the status.
                if (!it.isSuccess) throw IllegalStateException(it.message)
                Api.create(ArticleApi::class.java).focusStatus(mediaId, FOCUS_TYPE_MEDIA)
            }
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe({
                if (it.isSuccess) {
                    focusId = it.data ?: -1
                    renderFollow()
                    // Reloading the detail brings the 粉丝 counter up to date with the new follow.
                    loadDetail()
                } else {
                    errorToast(it.message)
                }
            }, {
                Timber.e(it)
                errorToast(it.message)
            })
    }

    private fun renderFollow() {
        // "已关注" shows for any real record id; -1 gives "+ 关注".
        bind.follow.text = if (focusId != -1L) "已关注" else "+ 关注"
    }
}
