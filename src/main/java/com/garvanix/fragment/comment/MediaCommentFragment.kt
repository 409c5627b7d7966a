/*
 * Shows an article's comment list and lets the user post a comment, toggle the favorite and like
 * the article. Loading runs two requests in a chain: the article detail by id, then that article's
 * comments, regrouped into display order. The loaded detail is stored in articleDetail and shared
 * by every action, so hasData, the adapter and the click handlers all depend on that first request
 * having succeeded. Each action shows a blocking dialog, closes it on both the success and the
 * error path, and is bound to the fragment's DESTROY event.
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
import com.jakewharton.rxbinding2.widget.RxTextView
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonUnPageListFragment
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Comment
import com.garvanix.bean.Model
import com.garvanix.fragment.login.LoginFragment
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import timber.log.Timber

class MediaCommentFragment : CommonUnPageListFragment<Comment>() {

    /**
     * Set either from the arguments or from the infoDetail reply in getRequest; null until one of
     * them provides it.
     */
    private var articleDetail: ArticleDetail? = null

    /**
     * Used only as the argument to infoDetail when loading.
     */
    private var articleId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        articleDetail = arguments?.getSerializable(DATA) as ArticleDetail?
        articleId = arguments?.getLong(ID)
        // A passed-in detail wins over the separate ID argument.
        articleDetail?.run { articleId = id }
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SoftKeyInputHidWidget.assistActivity(mActivity)
        // The comment_layout frame is always hidden here.
        view.findViewById<FrameLayout>(R.id.comment_layout).visibility = View.GONE
    }

    override fun hasData(): Boolean = articleDetail != null

    override fun onStatusUpdated(status: LoadingStatus) {
        super.onStatusUpdated(status)
        // Runs only after a successful load that left a detail, because both steps below read it.
        if (hasData() && status === LoadingStatus.SUCCESS) {

            // The !! throws if the detail's isCollect is null.
            requireView().findViewById<ImageView>(R.id.collect).isSelected = articleDetail?.isCollect!!


            // Returning true consumes the IME action; only SEND is handled, and empty trimmed
            // input shows a toast but is still consumed, so nothing is posted.
            RxTextView.editorActionEvents(requireView().findViewById(R.id.comment_edit)) {
                if (it.actionId() == EditorInfo.IME_ACTION_SEND) {
                    val input = requireView().findViewById<EditText>(R.id.comment_edit).text.toString().trim()
                    if (input.isEmpty()) {
                        infoToast(this@MediaCommentFragment, "请输入评论内容")
                        return@editorActionEvents true
                    }
                    comment(input)
                    return@editorActionEvents true
                }
                return@editorActionEvents false
            }.subscribe()
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {

        mRecyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL).also {
            it.setDrawable(getDrawable(R.drawable.divider))
        })
        val adapter = MultiItemTypeAdapter<Comment>(mActivity, mData)
        // The comment delegate needs the article id, so this throws unless articleDetail was set
        // before the adapter is created.
        adapter.addItemViewDelegate(CommentItemViewDelegate(this, mData, articleDetail!!.id))
        adapter.addItemViewDelegate(ReplayItemViewDelegate(this, mData))
        return LoadMoreWrapper(adapter, this)
    }

    /**
     * The page and pageSize values are not used; the full comment list is fetched at once.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<List<Comment>>> {
        return Api.create(BeiJingApi::class.java)
                .infoDetail(articleId)
                .flatMap {
                    // Turns an error reply into a stream error before any comment request is made.
                    if (it.isError) throw IllegalAccessException(it.message)
                    // Stored before the comment request, so actions and hasData see the new detail
                    // even if loading the comments then fails.
                    articleDetail = it.data
                    Api.create(ArticleApi::class.java)
                            .articleCommentDetail(articleDetail?.id)
                            .doOnNext { model ->
                                // Group replies under their parent, then flatten top-level comments
                                // followed by their replies into display order.
                                val data = model.data
                                // Buckets every comment by parentId, for example A(id 1, parent
                                // 0), B(id 2, parent 1) and C(id 3, parent 0) give {0: [A, C], 1:
                                // [B]}.
                                val map = mutableMapOf<Long?, MutableList<Comment>>()
                                data?.forEach { c ->
                                    var list = map[c.parentId]
                                    if (list == null) {
                                        list = mutableListOf()
                                        map[c.parentId] = list
                                    }
                                    list.add(c)
                                }
                                // Attaches each bucket to the comment whose id matches its key, so
                                // A.subComment becomes [B].
                                data?.forEach { c ->
                                    if (map.containsKey(c.id)) {
                                        c.subComment = map[c.id]
                                    }
                                }
                                // Bucket 0 holds the top-level comments; if it is missing, the
                                // list ends up empty.
                                val list = map[0]
                                // Rebuilds the same list in place so the reply passed downstream
                                // carries display order: A, B, C. Only one level is flattened; a
                                // reply to a reply is not added.
                                data?.clear()
                                list?.forEach { c ->
                                    data?.add(c)
                                    c.subComment?.forEach { s ->
                                        data?.add(s)
                                    }
                                }
                            }
                            .retry(timeoutRetry())
                            .compose(applySchedulers())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                }
    }

    @OnClick(R.id.collect, R.id.wonderful)
    fun onViewClick(view: View) {
        when (view.id) {
            // The !! throws if no detail has loaded yet.
            R.id.collect -> collect(articleDetail?.id!!)
            R.id.wonderful -> wonderful()
        }
    }

    private fun comment(content: String) {

        val dialog = BlockDialog.showDialog(mActivity)

        // The comment is sent with 0 as the first argument, together with the article id and
        // subtitle.
        Api.create(ArticleApi::class.java)
                .articleCommentAdd(0, articleDetail?.id, articleDetail?.subTitle, content)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model ->
                    dialog.dismiss()
                    if (!model.isSuccess) {
                        Toasty.error(mActivity, model.message).show()
                        return@subscribe
                    }
                    // After success the input is cleared and the keyboard hidden before the list
                    // is reloaded.
                    requireView().findViewById<EditText>(R.id.comment_edit).setText("")
                    KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.comment_edit))
                    Toasty.info(mActivity, "评论成功").show()
                    // Reloading with true re-runs both chained requests, so the new comment
                    // appears in regrouped order.
                    obtainData(true)
                }, { e ->
                    Timber.e(e)
                    dialog.dismiss()
                    Toasty.error(mActivity, e.message.toString()).show()
                })
    }

    private fun collect(id: Long) {

        // A user who is not logged in is sent to the login screen and no request is made.
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }
        val dialog = BlockDialog.showDialog(mActivity)

        Api.create(ArticleApi::class.java)
                .favoriteStatus(id)
                .flatMap(FavoriteToggle(id))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model ->
                    dialog.dismiss()
                    if (!model.isSuccess) {
                        Toasty.info(mActivity, model.message).show()
                        return@subscribe
                    }
                    // The local flag is flipped only after the server call succeeds; the status is
                    // not fetched again.
                    articleDetail?.run { isCollect = !isCollect!! }
                    requireView().findViewById<ImageView>(R.id.collect).isSelected = articleDetail?.isCollect!!
                    // The toast is chosen from the flag's new value.
                    if (articleDetail?.isCollect == true) {
                        Toasty.info(mActivity, "收藏成功").show()
                    } else {
                        Toasty.info(mActivity, "取消收藏成功").show()
                    }
                }, { e ->
                    Timber.e(e)
                    dialog.dismiss()
                    Toasty.info(mActivity, e.message.toString()).show()
                })
    }

    private fun wonderful() {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java)
                .infoLike(articleDetail?.id)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model ->
                    dialog.dismiss()
                    if (!model.isSuccess) {
                        Toasty.error(mActivity, model.message).show()
                        return@subscribe
                    }
                    // Increments the local like count; a null upCount stays null.
                    articleDetail?.run { upCount = articleDetail?.upCount?.plus(1) }
                }, { e ->
                    Timber.e(e)
                    dialog.dismiss()
                    // An error without a message shows an empty toast text.
                    Toasty.error(mActivity, e.message ?: "").show()
                })
    }

    override fun getContentLayoutResourceId(): Int = R.layout.content_comment

    override fun getTitle(): String = "全部评论"

    companion object {
        /**
         * Argument keys: DATA holds a serialized ArticleDetail and ID holds the article id as a
         * Long.
         */
        const val DATA = "data"
        const val ID = "id"
    }
}
