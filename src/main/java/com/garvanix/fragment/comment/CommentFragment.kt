/*
 * Displays every comment on one article, lets the user post a comment from the keyboard's send
 * action, and toggles the article's favourite state or likes it. onCreate reads the ArticleDetail
 * from the arguments and asks for data. getRequest fetches all comments and flattens them into
 * top-level comments, each followed by its direct replies. createAdapter renders that list with a
 * comment delegate and a reply delegate, under an article header and inside a load-more wrapper.
 * Every network action shows a blocking dialog, dismisses it on both success and error, retries
 * with timeoutRetry and is bound to DESTROY; collect and wonderful also change the shared
 * articleDetail.
 */
package com.garvanix.fragment.comment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import com.library.base.dialogplus.BlockDialog
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.base.CommonUnPageListFragment
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Comment
import com.garvanix.bean.Model
import com.garvanix.bean.Result
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.me.MediaDetailHubFragment
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import timber.log.Timber

class CommentFragment : CommonUnPageListFragment<Comment>() {
    /**
     * Stays null until onCreate reads the arguments; onViewCreated, createAdapter and collect
     * force-unwrap it, so the fragment needs an ArticleDetail under DATA.
     */
    var articleDetail: ArticleDetail? = null

    companion object {
        /**
         * Arguments key under which the caller stores the serialized ArticleDetail.
         */
        const val DATA = "data"
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_comment
    }

    override fun hasData(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives null here, while a value of another type throws
        // ClassCastException.
        articleDetail = arguments?.getSerializable(DATA) as ArticleDetail?
        obtainData(false)
    }

    override fun getTitle(): String {
        return "全部评论"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity!!)
        (this.view!!.findViewById<FrameLayout>(R.id.comment_layout)).visibility = View.GONE
        (this.view!!.findViewById<View>(R.id.collect) as ImageView).isSelected = (articleDetail?.isCollect!!)
        // The predicate consumes IME_ACTION_SEND by returning true, even for empty input, and
        // returns false for any other action so it is passed on.
        RxTextView.editorActionEvents(
            this.view!!.findViewById<EditText>(R.id.comment_edit),
            Predicate<TextViewEditorActionEvent> { textViewEditorActionEvent ->
                val actionId = textViewEditorActionEvent.actionId()
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val content = (this.view!!.findViewById<View>(R.id.comment_edit) as EditText).text.toString().trim()
                    // Input is trimmed first, so "   " becomes "" and only a toast appears, with
                    // no request sent.
                    if (content.isEmpty()) {
                        Toasty.info(mActivity, "请输入评论内容").show()
                        return@Predicate true
                    }
                    comment(content)
                    return@Predicate true
                }
                false
            }).subscribe()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val dividerItemDecoration = DividerItemDecoration(mActivity,
            DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(dividerItemDecoration)
        val adapter = MultiItemTypeAdapter(mActivity, mData)
        // Only the comment delegate receives the article id; the reply delegate gets the shared
        // list alone.
        adapter.addItemViewDelegate(CommentItemViewDelegate(this, mData, articleDetail!!.id))
        adapter.addItemViewDelegate(ReplayItemViewDelegate(this, mData))
        // The header row shows the article subtitle and the media account logo, cropped to a
        // circle by Glide.
        val headerWrapper = object : HeaderWrapper<Result>(adapter, 100) {
            override fun convert(holder: RecyclerViewHolder, position: Int) {
                holder.setText(R.id.content, articleDetail?.subTitle)
                Glide.with(this@CommentFragment)
                    .load(articleDetail?.mediaUserLogo)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.getView(R.id.icon))
                // Tapping the logo opens that media account; mediaUserId is forced non-null and a
                // missing name becomes "".
                holder.setOnClickListener(R.id.icon, View.OnClickListener {
                    MediaDetailHubFragment.start(
                        this@CommentFragment,
                        articleDetail?.mediaUserId!!,
                        articleDetail?.mediaUserName ?: "",
                        articleDetail?.mediaUserLogo)
                })
            }

            override fun isForViewType(): Boolean {
                return true
            }

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_comment_header
            }
        }
        // Wrapping order is delegate adapter, then header, then load-more, so the header sits
        // inside the load-more wrapper.
        return LoadMoreWrapper(headerWrapper, this)
    }

    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<MutableList<Comment>>> {
        // page and pageSize are ignored, and the whole comment list for the article is fetched in
        // one call.
        return Api.create(ArticleApi::class.java).articleCommentDetail(articleDetail?.id)
            .doOnNext {
                val list = it.data
                // Groups comments by parentId, e.g. A(id 1, parent 0), B(id 2, parent 1), C(id 3,
                // parent 0) gives {0: [A, C], 1: [B]}.
                val map = mutableMapOf<Long?, MutableList<Comment>>()
                list?.forEach { comment ->
                    var arrayList = map[comment.parentId]
                    if (arrayList == null) {
                        arrayList = arrayListOf()
                        map[comment.parentId] = arrayList
                    }
                    arrayList.add(comment)
                }
                // Each comment that has children gets them as subComment, so in the example
                // A.subComment becomes [B].
                list?.forEach { comment ->
                    if (map.containsKey(comment.id)) {
                        comment.subComment = map[comment.id]
                    }
                }
                // Roots are the comments whose parentId is 0; without any, the list ends up empty.
                val arrayList = map[0]
                // The list is cleared and refilled in place, so the same Model passes the
                // flattened list downstream; the example becomes A, B, C.
                list?.clear()
                arrayList?.forEach { comment ->
                    list?.add(comment)
                    // Only one level is added, so a reply to a reply is attached to its parent's
                    // subComment but left out of the flat list.
                    comment.subComment?.forEach { subComment ->
                        list?.add(subComment)
                    }
                }
            }
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }


    /**
     * One handler serves both bottom buttons and switches on the clicked view's id.
     */
    @OnClick(R.id.collect, R.id.wonderful)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.collect -> {
                collect(articleDetail?.id!!)
            }
            R.id.wonderful -> {
                wonderful()
            }
        }
    }

    /**
     * 评论
     */
    private fun comment(content: String) {
        val blockDialog = BlockDialog.showDialog(mActivity)
        // The comment is posted with 0 as its first argument, together with the article id and
        // subtitle.
        Api.create(ArticleApi::class.java).articleCommentAdd(0, articleDetail?.id, articleDetail?.subTitle, content)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                blockDialog.dismiss()
                // On success the input is cleared, the keyboard hidden and the list reloaded, so
                // the new comment comes from the server.
                if (it.isSuccess) {
                    (view!!.findViewById<View>(R.id.comment_edit) as EditText).setText("")
                    KeyboardUtils.hideSoftInput((view!!.findViewById<View>(R.id.comment_edit) as EditText))
                    Toasty.info(mActivity, "评论成功").show()
                    obtainData(true)
                } else {
                    // A non-success result leaves the typed text in place, so the user can send it
                    // again.
                    Toasty.error(mActivity, it.message).show()
                }
            }, {
                Timber.e(it)
                blockDialog.dismiss()
                Toasty.error(mActivity, it.message.toString()).show()
            })
    }

    /**
     * 收藏
     */
    private fun collect(id: Long) {
        // Without a login the user goes to the login screen and no dialog or request is started.
        if (!App.isLogin()) {
            // 需要登录
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }
        val blockDialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java)
            .favoriteStatus(id)
            .flatMap {
                if (!it.isSuccess) {
                    throw IllegalStateException(it.message)
                }
                // A status of -1 means not yet favourited, so the article is added; any other
                // value is passed to favoriteRemove.
                if (it.data == -1L) {
                    Api.create(ArticleApi::class.java).favoriteAdd(id)
                } else {
                    Api.create(ArticleApi::class.java).favoriteRemove(it.data)
                }
            }
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                blockDialog.dismiss()
                if (!it.isSuccess) {
                    Toasty.info(mActivity, it.message).show()
                } else {
                    // The local flag is flipped rather than read back from the server, then
                    // mirrored in the button's selected state and the toast.
                    articleDetail?.isCollect = !articleDetail?.isCollect!!
                    (view!!.findViewById<View>(R.id.collect) as ImageView).isSelected = articleDetail?.isCollect!!
                    if (articleDetail?.isCollect == true) {
                        Toasty.info(mActivity, "收藏成功").show()
                    } else {
                        Toasty.info(mActivity, "取消收藏成功").show()
                    }
                }
            }, {
                Timber.e(it)
                blockDialog.dismiss()
                Toasty.info(mActivity, it.message.toString()).show()
            })
    }

    /**
     * Sends one like for the article; on success only the local count changes.
     */
    private fun wonderful() {
        val blockDialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java).infoLike(articleDetail?.id)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                blockDialog.dismiss()
                if (!it.isSuccess) {
                    Toasty.error(mActivity, it.message).show()
                } else {
                    // Adds one to upCount, e.g. 4 becomes 5; a null count stays null.
                    articleDetail?.upCount = articleDetail?.upCount?.plus(1)
                }
            }, {
                Timber.e(it)
                blockDialog.dismiss()
                // A throwable without a message shows an empty error toast.
                Toasty.error(mActivity, it.message ?: "").show()
            })
    }
}
