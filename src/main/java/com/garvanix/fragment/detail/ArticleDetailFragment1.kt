/*
 * Shows one article and its comments in a single list: a header row renders the article, then come
 * comment and reply rows and a load-more footer. getRequest first fetches the article detail into
 * articleDetail. For logged-in users it then fetches the favourite and follow state. Finally it
 * fetches the comment list and reorders it so each top-level comment is followed by its replies.
 * articleDetail is shared by the share button, the header binding, onStatusUpdated and the
 * collect, like, comment and buy actions, so they can only act once the first load has set it;
 * posting a comment reloads everything through obtainData(true).
 */
package com.garvanix.fragment.detail

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bjcscn.garvanix.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import com.library.base.activitys.BaseActivity
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.extension.getValue
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.DeviceUtils
import com.library.base.utils.Formatter
import com.library.base.utils.UiUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.AndroidToJs
import com.garvanix.BackgroundActivity
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonUnPageListFragment
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Comment
import com.garvanix.bean.Model
import com.garvanix.bean.Result
import com.garvanix.dialog.ShareDialog
import com.garvanix.fragment.comment.CommentItemViewDelegate
import com.garvanix.fragment.comment.ReplayItemViewDelegate
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.me.MediaDetailHubFragment

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.functions.Predicate

import kotlinx.android.synthetic.main.content_article_detail1.*

import timber.log.Timber

/**
 * Relies on CommonUnPageListFragment to call getRequest, fill mData with the emitted comments and
 * report the outcome through onStatusUpdated.
 */
class ArticleDetailFragment1 : CommonUnPageListFragment<Comment>() {
    override fun initTopBar(activity: CommonActivity) {
        activity.toolBar.let {
            it.title = "详情"
            it.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            it.setNavigationOnClickListener {
                mActivity.onBackPressed()
            }
        }
        // The share button does nothing until articleDetail is loaded; the share image is the
        // first entry of the comma-separated navImg, e.g. "a.jpg,b.jpg" gives "a.jpg".
        UiUtils.setToolbarRightImageView(mActivity, activity.toolBar, R.drawable.app_assets_images_mainimg_share)
            .setOnClickListener {
                if (articleDetail == null) return@setOnClickListener
                ShareDialog(
                    mActivity,
                    articleDetail!!.navTitle,
                    articleDetail!!.contentText,
                    articleDetail!!.shareUrl,
                    articleDetail?.navImg?.split(",")?.get(0)
                ).show()
            }
    }

    companion object {
        /**
         * Argument key under which start stores the article id and onCreate reads it back.
         */
        const val ID = "id"
        @JvmStatic
        fun start(baseActivity: BaseActivity, id: Long) {
            Bundle().run {
                putSerializable(ArticleDetailFragment1.ID, id)
                baseActivity.startActivity(BackgroundActivity::class.java, ArticleDetailFragment1::class.java, this)
            }
        }

        @JvmStatic
        fun start(baseFragment: BaseFragment, id: Long) {
            Bundle().run {
                putSerializable(ArticleDetailFragment1.ID, id)
                baseFragment.startActivity(BackgroundActivity::class.java, ArticleDetailFragment1::class.java, this)
            }
        }
    }

    /**
     * Set once in onCreate; every request in getRequest is keyed on it.
     */
    private var articleId: Long? = null
    /**
     * Null until infoDetail returns; the header, footer, share button and actions all check or
     * assert it.
     */
    var articleDetail: ArticleDetail? = null
        get() = field
        set(value) {
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, so a missing id becomes 0; only missing
        // arguments give null.
        articleId = arguments?.getLong(ID)
        // Loading starts before the view exists; results reach the views later through
        // onStatusUpdated.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
        comment_layout.visibility = View.VISIBLE
        //键盘发送键提交评论
        RxTextView.editorActionEvents(comment_edit, Predicate<TextViewEditorActionEvent> { event ->
            if (event.actionId() == EditorInfo.IME_ACTION_SEND) {
                val content = comment_edit.getValue()
                if (content.isEmpty()) {
                    infoToast("请输入评论内容")
                    return@Predicate false
                }
                comment(content)
                return@Predicate true
            }
            false
        }).subscribe()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        mRecyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL).apply {
            setDrawable(getDrawable(R.drawable.divider))
        })
        // MultiItemTypeAdapter picks a comment or reply row for each item. HeaderWrapper puts the
        // article header above those rows, and LoadMoreWrapper adds a footer below. Each wrapper's
        // isForViewType decides whether its extra row exists.
        return MultiItemTypeAdapter(mActivity, mData).run {
            addItemViewDelegate(CommentItemViewDelegate(this@ArticleDetailFragment1, mData, articleId))
            addItemViewDelegate(ReplayItemViewDelegate(this@ArticleDetailFragment1, mData))
            object : HeaderWrapper<Result>(this, 100) {
                // The header row exists only once articleDetail is set, so a layout pass before
                // the first load shows no header.
                override fun isForViewType(): Boolean {
                    return articleDetail != null
                }

                override fun getItemViewLayoutId(): Int = R.layout.item_header_article
                override fun convert(holder: RecyclerViewHolder, position: Int) {
                    // If the bound layout lacks the title view, the row logs articleDetail and
                    // binds nothing.
                    if (holder.getView<View>(R.id.article_title) == null) {
                        Timber.e("出错了,兼容一下$articleDetail")
                        return
                    }
                    //标题
                    holder.setText(R.id.article_title, articleDetail!!.subTitle)
                    //媒体头像
                    Glide.with(this@ArticleDetailFragment1).load(articleDetail!!.mediaUserLogo)
                        .apply(RequestOptions().circleCrop())
                        .into(holder.getView<ImageView>(R.id.icon))
                    //详情内容
                    holder.itemView.findViewById<WebView>(R.id.web_view).run {
                        settings.run {
                            javaScriptEnabled = true
                        }
                        // JavaScript is enabled so the page built from AndroidToJs.js can run, and
                        // the AndroidToJs object is reachable from it under the name "hello".
                        addJavascriptInterface(AndroidToJs(this@ArticleDetailFragment1), "hello")

                        // Every occurrence of the text myContent in AndroidToJs.js is replaced,
                        // case-sensitively since ignoreCase is false, with contentText, and the
                        // result is loaded as UTF-8 HTML with no base URL.
                        loadDataWithBaseURL(
                            null,
                            AndroidToJs.js.replace("myContent", articleDetail!!.contentText!!, false),
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }
                    //媒体名称
                    holder.setText(R.id.media, articleDetail?.mediaUserName)
                    //发布时间
                    holder.setText(
                        R.id.time, Formatter.formatDate(
                            articleDetail!!.publishTime!!,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    )
                    //信息来源
                    if (articleDetail?.infoSource.isNullOrBlank()) {
                        holder.setVisible(R.id.copyright, false)
                    } else {
                        holder.setText(
                            R.id.copyright, SpanUtils()
                                .append("信息来源: ")
                                .append(articleDetail!!.infoSource ?: "")
                                .setForegroundColor(getColor(R.color.linked))
                                .create()
                        )
                        holder.setVisible(R.id.copyright, true)
                    }
                    // content_state is shown only for a non-empty contentStateText, indented by
                    // two full-width spaces.
                    if (articleDetail?.contentStateText.isNullOrEmpty()) {
                        holder.setVisible(R.id.content_state, false)
                    } else {
                        holder.setVisible(R.id.content_state, true)
                        holder.setText(R.id.content_state, "　　" + articleDetail?.contentStateText)
                    }
                    //阅读次数
                    holder.setText(R.id.read_count, articleDetail!!.viewCount.toString())
                    //点赞次数
                    holder.setText(R.id.wonderful_count, articleDetail!!.upCount.toString())
                    //点击媒体
                    holder.setOnClickListener(R.id.media_layout, View.OnClickListener {
                        // Tapping the media block opens that media user's page; an empty name is
                        // passed when mediaUserName is null.
                        MediaDetailHubFragment.start(
                            this@ArticleDetailFragment1,
                            articleDetail!!.mediaUserId!!,
                            articleDetail!!.mediaUserName ?: "",
                            articleDetail!!.mediaUserLogo
                        )
                    })
                    // isFollow is set in getRequest only for logged-in users; otherwise it keeps
                    // what infoDetail returned, and any value other than true shows the unselected
                    // state.
                    if (articleDetail?.isFollow == true) {
                        holder.setSelected(R.id.follow, true)
                        holder.setText(R.id.follow, "已关注")
                    } else {
                        holder.setSelected(R.id.follow, false)
                        holder.setText(R.id.follow, "关注")
                    }
                }
            }.let { headerWrapper ->
                object : LoadMoreWrapper(headerWrapper, this@ArticleDetailFragment1) {
                    override fun isForViewType(): Boolean {
                        // The load-more footer appears only when the article allows comments.
                        return articleDetail != null && articleDetail!!.comment
                    }
                }
            }
        }

    }

    /**
     * Both branches start with infoDetail and end with articleCommentDetail, so the emitted Model
     * is always the comment list, and the detail is stored in articleDetail as a side effect. An
     * error flag from infoDetail is rethrown as an exception, which fails the whole chain.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<List<Comment>>> {
        // Logged-in users get two extra requests, for favourite and follow state, between the
        // detail and the comments.
        if (App.isLogin())
            return Api.create(BeiJingApi::class.java).infoDetail(articleId)
                .flatMap {
                    if (it.isError) {
                        throw IllegalArgumentException(it.message)
                    }
                    this.articleDetail = it.data
                    Api.create(ArticleApi::class.java).favoriteStatus(articleId)
                }
                .flatMap {
                    if (it.isSuccess) {
                        // A favoriteStatus value of -1 means not collected; any other value, or
                        // null, marks the article collected, e.g. 57 gives true. A failed response
                        // leaves isCollect as infoDetail set it.
                        this.articleDetail!!.isCollect = it.data == null || it.data != -1L
                    }
                    // Needs mediaUserId from the first step, which is why the calls are chained
                    // rather than run side by side.
                    Api.create(ArticleApi::class.java).focusStatus(articleDetail!!.mediaUserId, 0)
                }
                .flatMap {
                    if (it.isSuccess) {
                        this.articleDetail!!.isFollow = it.data == null || it.data != -1L
                    }
                    Api.create(ArticleApi::class.java).articleCommentDetail(articleDetail?.id)
                }
                .doOnNext { model ->
                    //添加浏览记录
                    Api.create(ArticleApi::class.java).addHistory(articleDetail!!.id, DeviceUtils.getDeviceId()).subscribe({}, { e -> Timber.e(e) })
                    // The history request above runs on its own subscription, and its errors are
                    // only logged, so it never affects the list. The comment list is then
                    // regrouped in place.
                    val data = model.data
                    // Groups comments by parentId, e.g. A(id 1, parent 0), B(id 2, parent 1) and
                    // C(id 3, parent 0) give {0: [A, C], 1: [B]}.
                    val map = mutableMapOf<Long?, MutableList<Comment>>()
                    data?.forEach {
                        var counterList = map[it.parentId]
                        if (counterList == null) {
                            counterList = mutableListOf<Comment>()
                            map.put(it.parentId, counterList)
                        }
                        counterList.add(it)
                    }
                    // Attaches each comment's replies to it, so A.subComment becomes [B].
                    data?.forEach {
                        if (it.id in map.keys) {
                            it.subComment = map[it.id]
                        }
                    }
                    // Comments with parentId 0 are roots. The list is rebuilt as each root
                    // followed by its direct replies, giving A, B, C. Replies to replies stay
                    // attached to their parent but are not added to the list, and with no roots
                    // the list ends empty.
                    val rawParentList = map[0]
                    data?.clear()
                    rawParentList?.forEach {
                        data?.add(it)
                        it.subComment?.forEach {
                            data?.add(it)
                        }
                    }
                }
        else
            return Api.create(BeiJingApi::class.java).infoDetail(articleId)
                .flatMap {
                    if (it.isError) {
                        throw IllegalArgumentException(it.message)
                    }
                    this.articleDetail = it.data
                    Api.create(ArticleApi::class.java).articleCommentDetail(articleDetail?.id)
                }
                .doOnNext { model ->
                    //添加浏览记录
                    Api.create(ArticleApi::class.java).addHistory(articleDetail!!.id, DeviceUtils.getDeviceId()).subscribe({}, { e -> Timber.e(e) })
                    // Same regrouping by parentId as in the logged-in branch.
                    val data = model.data
                    val map = mutableMapOf<Long?, MutableList<Comment>>()
                    data?.forEach {
                        var counterList = map[it.parentId]
                        if (counterList == null) {
                            counterList = mutableListOf<Comment>()
                            map.put(it.parentId, counterList!!)
                        }
                        counterList!!.add(it)
                    }
                    data?.forEach {
                        if (it.id in map.keys) {
                            it.subComment = map[it.id]
                        }
                    }
                    val rawParentList = map[0]
                    data?.clear()
                    rawParentList?.forEach {
                        data?.add(it)
                        it.subComment?.forEach {
                            data?.add(it)
                        }
                    }
                }
    }

    /**
     * Counts the screen as having data once the article is loaded, even with no comments, so the
     * header still shows.
     */
    override fun hasData(): Boolean {
        return super.hasData() || articleDetail != null
    }

    @OnClick(R.id.wonderful, R.id.collect, R.id.buy)
    fun onViewClick(view: View) {
        when (view.id) {
            // Toggles the favourite state; this asserts that the article id is loaded.
            R.id.collect -> collect(articleDetail?.id!!)
            R.id.wonderful -> wonderful()
            R.id.buy -> {
                // adUrl holds a JSON object whose wxId, username and path entries are passed to
                // App.startWeChart; a missing key passes null.
                val urlMap = Api.getGson()
                    .fromJson<Map<String, String>>(articleDetail!!.adUrl, object : TypeToken<Map<String, String>>() {}.type)
                App.startWeChart(mActivity, urlMap.get("wxId"), urlMap.get("username"), urlMap.get("path"))
            }
        }
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        super.onStatusUpdated(status)
        Timber.e("status:$status")
        // Runs only after a successful load that produced data, which includes the case where only
        // articleDetail is set.
        if (status == LoadingStatus.SUCCESS && hasData()) {
            // An ad value of 3 hides the buy button; any other value, including null, shows it.
            buy.visibility = if (articleDetail?.ad == 3) {
                View.GONE
            } else {
                View.VISIBLE
            }
            collect.isSelected = articleDetail?.isCollect!!
            // When comments are disabled, the input is hidden but keeps its space (INVISIBLE), and
            // mData is cleared so no comment rows remain.
            if (articleDetail!!.comment) {
                comment_edit_container.visibility = View.VISIBLE
                comment_layout.visibility = View.VISIBLE
            } else {
                comment_edit_container.visibility = View.INVISIBLE
                comment_layout.visibility = View.GONE
                mData.clear()
            }
            comment_count.text = articleDetail!!.commentCount.toString()
            // Tapping the comment count focuses the input and opens the keyboard.
            comment_layout.setOnClickListener {
                comment_edit.requestFocus()
                KeyboardUtils.showSoftInput(comment_edit)
            }
        }
    }

    /**
     * 评论
     */
    private fun comment(content: String) {
        // A blocking dialog stays up until the request succeeds or fails.
        val dialog = BlockDialog.showDialog(mActivity)
        // Retried per timeoutRetry, scheduled by applySchedulers and disposed when the fragment
        // reaches DESTROY.
        Api.create(ArticleApi::class.java)
            .articleCommentAdd(0, articleDetail?.id, articleDetail?.subTitle, content)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ model ->
                dialog.dismiss()
                if (!model.isSuccess) {
                    errorToast(model.message)
                } else {
                    comment_edit.setText("")
                    KeyboardUtils.hideSoftInput(comment_edit)
                    infoToast("评论成功")
                    // Reloads the detail and comments so the new comment and the updated count
                    // appear.
                    obtainData(true)
                }
            }, { e ->
                Timber.e(e)
                dialog.dismiss()
                errorToast(e.message)
            })

    }

    /**
     * 收藏该文章
     */
    private fun collect(id: Long) {
        // Logged-out users are sent to the login screen instead.
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }
        val dialog = BlockDialog.showDialog(mActivity)
        // Reads the current favourite status first. A value other than -1, or null, is passed to
        // favoriteRemove; -1 leads to favoriteAdd with the article id.
        Api.create(ArticleApi::class.java).favoriteStatus(id)
            .flatMap { listModel ->
                if (!listModel.isSuccess) {
                    throw IllegalStateException(listModel.message)
                }
                if (listModel.data == null || listModel.data != -1L) {
                    Api.create(ArticleApi::class.java).favoriteRemove(listModel.data)
                } else {
                    Api.create(ArticleApi::class.java).favoriteAdd(id)
                }
            }
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ model ->
                dialog.dismiss()
                if (!model.isSuccess) {
                    Toasty.info(mActivity, model.message).show()
                } else {
                    // On success the local flag is flipped rather than re-read, and the button and
                    // toast follow the new value.
                    articleDetail?.run { isCollect = !this.isCollect }
                    collect.isSelected = articleDetail?.isCollect!!
                    if (articleDetail?.isCollect ?: null == true) {
                        Toasty.info(mActivity, "收藏成功").show()
                    } else {
                        Toasty.info(mActivity, "取消收藏成功").show()
                    }
                }
            }, { e ->
                Timber.e(e)
                dialog.dismiss()
                Toasty.info(mActivity, e.message.toString()).show()
            })
    }

    private fun wonderful() {
        // Six hearts are added before the request, so the animation plays even if the like fails.
        flutteringlayout.addHeart()
        flutteringlayout.addHeart()
        flutteringlayout.addHeart()
        flutteringlayout.addHeart()
        flutteringlayout.addHeart()
        flutteringlayout.addHeart()
        val dialog = BlockDialog.showDialog(mActivity)
        // Shares the dialog, retry, scheduling and lifecycle handling used by comment and collect.
        Api.create(ArticleApi::class.java).infoLike(articleDetail?.id)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ model ->
                dialog.dismiss()
                if (!model.isSuccess) {
                    Toasty.error(mActivity, model.message).show()
                } else {
                    // Only the local upCount is incremented; a null upCount stays null.
                    articleDetail?.run { upCount = this?.upCount?.plus(1) }
                }
            }, { e ->
                Timber.e(e)
                dialog.dismiss()
                Toasty.error(mActivity, e.message ?: "").show()
            })
    }

    /**
     * Layout holding the list, the comment bar, the action buttons and the heart animation views
     * used above.
     */
    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_article_detail1
    }
}
