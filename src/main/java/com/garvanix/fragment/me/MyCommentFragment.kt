/*
 * Shows the logged-in user's own article comments as a paged list and lets the user delete one.
 * CommonPageListFragment drives paging: it calls getRequest with a page and page size, fills
 * mData, and hosts the adapter built by createAdapter. Each row shows the commenter's name, a
 * circular avatar and the comment text. A delete control appears only on the user's own comments.
 * Confirming a delete runs delete, which sends the request behind a blocking dialog and reloads
 * the list with obtainData(true) on success.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.dialogplus.BlockDialog
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Comment
import com.garvanix.bean.Model
import com.garvanix.bean.PageData

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import timber.log.Timber

//我的评论
class MyCommentFragment : CommonPageListFragment<Comment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before the view exists, and passes false; delete passes true
        // when it reloads after a removal.
        obtainData(false)
    }

    /**
     * The page and pageSize come from the base class, so this one endpoint serves both the first
     * load and each load-more.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Comment>>> {
        return Api.create(ArticleApi::class.java)
                .articleCommentList(page, pageSize)
    }

    override fun getTitle(): String? {
        return "我的评论"
    }

    /**
     * The vertical divider is added to mRecyclerView here, before the adapter is returned. The row
     * adapter binds straight from mData, so whatever the base class puts in mData is what gets
     * shown.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(decoration)
        return LoadMoreWrapper(object : RecyclerViewAdapter<Comment>(mActivity, R.layout.item_comment_detail, mData) {
            override fun convert(holder: RecyclerViewHolder, result: Comment, position: Int) {
                holder.setText(R.id.name, result.commentatorName)
                Glide.with(this@MyCommentFragment).load(result.commentatorImg).apply(RequestOptions.circleCropTransform())
                        .into(holder.getView(R.id.image) as ImageView)
                holder.setText(R.id.content, result.comment)
                // The delete control shows only when someone is logged in and commentatorId equals
                // the current user's id. When nobody is logged in it stays hidden and
                // App.getUser() is never read.
                holder.setVisible(R.id.delete, if (App.isLogin()) result.commentatorId?.equals(App.getUser().id)!! else false)
                holder.setOnClickListener(R.id.image, View.OnClickListener {
                    // Tapping the avatar opens UserDetailFragment with the commenter's id, image
                    // and name.
                    UserDetailFragment.start(this@MyCommentFragment, result.commentatorId!!, result.commentatorImg!!, result.commentatorName!!)
                })

                holder.setOnClickListener(R.id.delete, View.OnClickListener {
                    // Both buttons close the confirmation dialog, but only the positive button
                    // calls delete.
                    MaterialDialog.Builder(context!!)
                            .title("提示")
                            .content("确定要删除?")
                            .positiveText("确定")
                            .onPositive { dialog, _ ->
                                dialog.dismiss()
                                delete(result)
                            }
                            .negativeText("取消")
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                            }.show()
                })
            }
        }, this)
    }

    /**
     * Shows a BlockDialog for the whole request and closes it on both success and error. The
     * request retries according to timeoutRetry and is bound to FragmentEvent.DESTROY, so no
     * callback runs once the fragment is destroyed.
     */
    fun delete(result: Comment) {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java).articleCommentDelete(result.id)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    dialog.dismiss()
                    if (it.isSuccess) {
                        Toasty.info(mActivity, "删除成功").show()
                        // After a server-confirmed delete, the whole list is fetched again; the
                        // row is not removed locally.
                        obtainData(true)
                    } else {
                        Toasty.error(mActivity, it.message).show()
                    }
                }, Consumer {
                    dialog.dismiss()
                    Timber.e(it)
                    // A throwable with a null message falls back to its string form.
                    Toasty.error(mActivity, it.message ?: it.toString()).show()
                })
    }
}
