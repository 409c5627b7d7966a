/*
 * Shows one comment as a header with its direct replies listed below it. onCreate reads the
 * article id and a serialized comment list from the arguments, takes the first comment as the
 * header and starts a load. getRequest fetches the article detail and then all of the article's
 * comments, keeping only those whose parentId matches the header. Posting a reply (from the
 * keyboard's send action) and deleting one's own reply both call the API behind a blocking dialog
 * and reload the list on success.
 */
package com.garvanix.fragment.comment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.library.base.dialogplus.BlockDialog
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonUnPageListFragment
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Comment
import com.garvanix.bean.Model
import com.garvanix.fragment.me.UserDetailFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.content_comment_detail.*
import timber.log.Timber

class CommentDetailFragment : CommonUnPageListFragment<Comment>() {
    /**
     * Article id from the arguments; it is 0 when the ID key is absent and null when there are no
     * arguments at all.
     */
    private var mId: Long? = null
    /**
     * Header comment: its id filters the replies and becomes the parent id of new replies.
     */
    private var mComment: Comment? = null
    /**
     * Set on every load by getRequest; its subTitle is sent with each reply, so it is null until
     * the first load completes.
     */
    private var mArticleDetail: ArticleDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mId = arguments?.getLong(ID, 0L)
        val data = arguments?.getSerializable(DATA) as ArrayList<Comment>?
        data?.let {
            mData.addAll(it)
        }
        // The list must hold at least one element here, or indexing element 0 fails.
        mComment = mData[0]
        // Taking the header out of mData leaves only replies as list rows, so the header is not
        // shown twice.
        mData.remove(mComment!!)
        // The load starts in onCreate, before the view exists.
        obtainData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
        wonderful.visibility = View.GONE
        comment_layout.visibility = View.GONE
        collect.visibility = View.GONE

        // Only the send action posts a reply; returning true consumes that event, and false lets
        // other editor actions go through.
        RxTextView.editorActionEvents(comment_edit) {
            if (it.actionId() == EditorInfo.IME_ACTION_SEND) {
                comment()
                true
            } else {
                false
            }
        }.subscribe()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // Adds a vertical divider to the list each time createAdapter runs.
        let { it ->
            val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it.getDrawable(R.drawable.divider))
            mRecyclerView.addItemDecoration(divider)
        }

        val ad = object : RecyclerViewAdapter<Comment>(mActivity, R.layout.item_comment_detail, mData) {
            override fun convert(holder: RecyclerViewHolder, result: Comment, position: Int) {
                holder.setText(R.id.name, result.commentatorName)
                Glide.with(this@CommentDetailFragment).load(result.commentatorImg)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.getView(R.id.image) as ImageView)

                holder.setText(R.id.content, result.comment)

                // The delete button appears only on replies whose commentatorId equals the
                // logged-in user's id.
                if (App.isLogin()) {
                    holder.setVisible(R.id.delete, result.commentatorId?.equals(App.getUser().id)!!)
                } else {
                    holder.setVisible(R.id.delete, false)
                }

                holder.setOnClickListener(R.id.image, View.OnClickListener {
                    UserDetailFragment.start(this@CommentDetailFragment, result.commentatorId!!,result.commentatorImg!!,result.commentatorName!!)
                })
                // Asks for confirmation first; delete runs only from the positive button.
                holder.setOnClickListener(R.id.delete, View.OnClickListener {
                    MaterialDialog.Builder(context!!)
                            .title("提示")
                            .content("确定要删除?")
                            .positiveText("确定")
                            .onPositive { dialog, which -> delete(result) }
                            .negativeText("取消")
                            .onNegative { dialog, which -> dialog.dismiss() }
                            .show()
                })
            }
        }

        // The header row is bound from mComment rather than from mData, so it stays in place while
        // the reply rows reload.
        return object : HeaderWrapper<Comment>(ad, 100) {
            override fun isForViewType(): Boolean {
                return true
            }

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_comment_detail_header
            }

            /**
             * Reads mComment at bind time, so the header shows the comment taken from the
             * arguments.
             */
            override fun convert(holder: RecyclerViewHolder, position: Int) {
                holder.setText(R.id.content, mComment?.comment)
                Glide.with(this@CommentDetailFragment)
                        .load(mComment?.commentatorImg)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.getView(R.id.icon) as ImageView)

                holder.setOnClickListener(R.id.icon, View.OnClickListener {
                   UserDetailFragment.start(this@CommentDetailFragment, mComment?.commentatorId!!,mComment?.commentatorImg!!,mComment?.commentatorName!!)
                })
            }
        }
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<List<Comment>>> {
        // flatMap chains the requests: the comment list is requested only after infoDetail emits,
        // and mArticleDetail is stored before it.
        val observable = Api.create(BeiJingApi::class.java).infoDetail(mId).flatMap {
            mArticleDetail = it.data
            Api.create(ArticleApi::class.java).articleCommentDetail(mId).doOnNext {
                val data = it.data
                // On a failed response or null data, the model passes through unchanged.
                if (it.isSuccess && data != null) {
                    // keep only the replies to the current comment
                    val subData = ArrayList<Comment>()
                    // Example: with a header id of 5 and comments whose parentId values are 5, 7
                    // and 5, the two comments with parentId 5 are kept. Replies to those replies
                    // are dropped.
                    data.forEach {
                        if (it.parentId == mComment?.id) {
                            subData.add(it)
                        }
                    }
                    // The list is refilled in place so the same Model reaches the base class with
                    // the filtered data.
                    data.clear()
                    data.addAll(subData)
                }
            }
        }
        return observable
    }


    private fun comment() {
        // After trimming, input made only of whitespace counts as empty and is rejected.
        var context = comment_edit.text.toString()
        context = context.trim()
        if (context.isEmpty()) {
            Toasty.info(mActivity, "请输入评论内容").show()
            return
        }

        val dialog = BlockDialog.showDialog(mActivity)
        // Sends the header id as the parent, the header's articleId and the article subTitle with
        // the text.
        Api.create(ArticleApi::class.java)
                .articleCommentAdd(mComment?.id, mComment?.articleId, mArticleDetail?.subTitle, context)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    // The dialog is dismissed first in both callbacks, so it is closed whether the
                    // request succeeds or fails.
                    dialog.dismiss()
                    if (!it.isSuccess) {
                        Toasty.error(mActivity, it.message).show()
                        return@Consumer
                    }
                    // The input is cleared only on success, so the typed text remains after a
                    // failure.
                    comment_edit.setText("")
                    KeyboardUtils.hideSoftInput(comment_edit)
                    Toasty.info(mActivity, "评论成功").show()
                    // Reloads the list so the new reply appears under the header.
                    obtainData(true)
                }, Consumer {
                    Timber.e(it)
                    dialog.dismiss()
                    Toasty.error(mActivity, it.message.toString()).show()
                })
    }

    /**
     * Deletes by the reply's id and then reloads the whole list instead of removing the row
     * locally.
     */
    fun delete(result: Comment) {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java)
                .articleCommentDelete(result.id)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    // Dismissed before the result is checked, as in comment().
                    dialog.dismiss()
                    if (!it.isSuccess) {
                        Toasty.error(mActivity, it.message).show()
                        return@Consumer
                    }
                    Toasty.info(mActivity, "删除成功").show()
                    obtainData(true)
                }, Consumer {
                    dialog.dismiss()
                    Timber.e(it)
                    Toasty.error(mActivity, it.message.toString()).show()
                })
    }

    /**
     * Always reports that data is present, including when no replies are left after filtering.
     */
    override fun hasData(): Boolean {
        return true
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_comment_detail
    }

    override fun getTitle(): String {
        return "全部回复"
    }

    /**
     * Argument keys: ID holds the article id as a Long, and DATA holds an ArrayList of Comment
     * whose first element is the header.
     */
    companion object {
        const val ID = "id"
        const val DATA = "data"
    }
}
