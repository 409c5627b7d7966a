/*
 * Shows one community comment as a header with its replies in a paged list below, and lets the
 * user post a reply or delete their own replies. The static start packs the article ID, the
 * comment and an admin flag into a Bundle and opens BackgroundActivity hosting this fragment.
 * onCreate unpacks them and starts the first load, and getRequest then fetches reply pages by the
 * comment's ID. The footer leads to doComment, and each row's delete button leads to doOperate and
 * then doDelete. Both actions show a blocking dialog, dismiss it on success or error, and call
 * obtainData(true) on success.
 */
package com.garvanix.fragment.community.article.detail

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.R
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.FragmentViewHolder
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.Formatter
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.CommunityComment
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.dialog.EmojiInputDialog

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import timber.log.Timber

//社区评论详情
class CommunityCommentDetailFragment : CommonPageListFragment<CommunityComment>() {
    //文章ID
    private var communityID: Long? = null

    /**
     * Filled from the arguments in onCreate; the header, the footer hint, getRequest and doComment
     * all read it.
     */
    internal var comment: CommunityComment? = null

    private var isAdmin: Boolean? = false

    override fun getHeaderLayoutResourceId(): Int {
        return com.garvanix.R.layout.item_comment_detail_header
    }

    /**
     * Uses safe calls, so a missing comment binds null text and a null image URL instead of
     * throwing here.
     */
    override fun onHeaderViewInflated(holder: FragmentViewHolder) {
        holder.setText(R.id.content, comment?.getText())
        Glide.with(this)
             .load(comment?.getCreatorImg())
             .apply(RequestOptions.circleCropTransform())
             .into(holder.getView(butterknife.R.id.icon))

    }

    override fun getFootLayoutResourceId(): Int {
        return com.garvanix.R.layout.item_foot_comment
    }

    /**
     * The whole footer view is the tap target; each tap builds a new EmojiInputDialog whose send
     * callback goes to doComment.
     */
    override fun onFootViewInflated(holder: FragmentViewHolder) {
        holder.getContentView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var dialog = EmojiInputDialog(mActivity)
                dialog.show(0)
                dialog.setHint("回复: " + comment?.getCreatorName())
                dialog.setListener(object : EmojiInputDialog.ISendClickLister {
                    override fun onSend(s: String) {
                        doComment(s)
                    }
                })
            }
        })
    }

    override fun getTitle(): String? {
        return "文章详情--评论列表"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, communityID stays null, and that null is later passed to
        // postComment.
        communityID = arguments?.getLong(DATA, 0)
        comment = arguments?.getSerializable(COMMENT) as CommunityComment?
        isAdmin = arguments?.getBoolean(IS_ADMIN, false)
        // Loading starts from onCreate with false, while both success paths below pass true.
        obtainData(false)
    }

    override fun createAdapter(): RecyclerView.Adapter<*>? {
        // The adapter is built over the shared mData list, so it shows whatever the paging base
        // class stores there.
        var ad: RecyclerViewAdapter<CommunityComment> = object : RecyclerViewAdapter<CommunityComment>(mActivity, com.garvanix.R.layout.item_commnity_comment, mData) {
            override fun convert(holder: RecyclerViewHolder, data: CommunityComment, position: Int) {
                Glide.with(mActivity)
                     .load(data.getCreatorImg())
                     .apply(RequestOptions.circleCropTransform())
                     .into(holder.getView(R.id.image))
                holder.setText(com.garvanix.R.id.text, data.getCreatorName())
                holder.setText(R.id.content, data.getText())
                // The !! throws if a reply has no create time, so the server must always send one.
                holder.setText(butterknife.R.id.time, Formatter.formatDate(data.getCreateTime()!!, "yyyy-MM-dd HH:mm:ss"))
                holder.setVisible(com.garvanix.R.id.comment_list, false)
                // Logged-out users return here, before the delete button's visibility or listener
                // is set for this row.
                if (!App.isLogin()) {
                    return
                }
                // Only the creator of a reply gets a visible delete button. For example, user id 7
                // sees it on rows whose creator is 7 and not on others.
                if (App.getUser().id == data.getCreator()) {
                    holder.setVisible(com.garvanix.R.id.delete, true)
                    holder.setOnClickListener(com.garvanix.R.id.delete, object : View.OnClickListener {
                        override fun onClick(view: View) {
                            doOperate(data)
                        }
                    })
                } else {
                    holder.setVisible(com.garvanix.R.id.delete, false)
                    holder.setOnClickListener(com.garvanix.R.id.root, null)
                }
            }
        }
        // The adapter is wrapped in LoadMoreWrapper, with this fragment as the second argument.
        return object : LoadMoreWrapper(ad, this) {

        }
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<CommunityComment>>> {
        // The !! throws if the fragment was opened without a comment, so start must always pass
        // one.
        return Api.create(CommunityApi::class.java).subComment(comment!!.getId(), page, pageSize)
    }

    /**
     * Blank input, such as "   ", shows a toast and sends nothing, so no blocking dialog is
     * opened.
     */
    internal fun doComment(text: String) {
        if (text.isBlank()) {
            infoToast(this, "请输入评论内容")
            return
        }
        var dialog = BlockDialog.showDialog(mActivity)
        // The reply is posted under the article ID with the shown comment's ID as its parent;
        // bindUntilEvent drops the subscription when the fragment is destroyed.
        Api.create(CommunityApi::class.java).postComment(communityID, comment?.getId(), text)
           .retry(timeoutRetry())
           .compose(RefreshFragment.applySchedulers())
           .compose(bindUntilEvent(FragmentEvent.DESTROY))
           .subscribe(Consumer<Model<PageData<CommunityComment>>> { model ->
               dialog.dismiss()
               // A server-side failure only shows the server message; the list is not reloaded.
               if (!model.isSuccess) {
                   infoToast(this@CommunityCommentDetailFragment, model.message)
                   return@Consumer
               }

               infoToast(this@CommunityCommentDetailFragment, "评论成功")
               // Marks the host activity's result as OK, so a caller that used a requestCode can
               // tell that a reply was added.
               mActivity.setResult(Activity.RESULT_OK)
               obtainData(true)
           }, Consumer<Throwable> { e ->
               Timber.e(e)
               dialog.dismiss()
               infoToast(this@CommunityCommentDetailFragment, e.message)
           })
    }

    internal fun doOperate(data: CommunityComment) {
        doDelete(data)

    }

    /**
     * Nothing is deleted until the user confirms with the positive button; cancelling does
     * nothing.
     */
    private fun doDelete(data: CommunityComment) {
        MaterialDialog.Builder(mActivity).title("提示")
                      .content("确定删除?")
                      .positiveText("确认")
                      .negativeText("取消")
                      .onPositive(object : MaterialDialog.SingleButtonCallback {
                          override fun onClick(materialDialog: MaterialDialog, action: DialogAction) {
                              materialDialog.dismiss()
                              val dialog = BlockDialog.showDialog(mActivity)
                              // The request uses data.getId(), the ID of the tapped reply row, not
                              // the header comment.
                              Api.create(CommunityApi::class.java).deleteComment(data.getId())
                                 .retry(timeoutRetry())
                                 .compose(applySchedulers())
                                 .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                 .subscribe(Consumer<Model<Any>> { model ->
                                     dialog.dismiss()
                                     if (!model.isSuccess) {
                                         infoToast(this@CommunityCommentDetailFragment, model.message)
                                         return@Consumer
                                     }

                                     infoToast(this@CommunityCommentDetailFragment, "删除成功")
                                     // On success the list is reloaded so the deleted row
                                     // disappears. Unlike doComment, this path does not call
                                     // setResult.
                                     obtainData(true)
                                 }, Consumer<Throwable> { e ->
                                     Timber.e(e)
                                     dialog.dismiss()
                                     infoToast(this@CommunityCommentDetailFragment, e.message)
                                 })

                          }
                      }).show()

    }

    companion object {
        /**
         * These keys are shared by start and onCreate, so both must use the same strings.
         */
        private val DATA = "data"
        private val COMMENT = "comment"
        private val IS_ADMIN = "is_admin"

        /**
         * @param communityID 文章ID
         * @param comment 评论
         */
        @JvmStatic
        fun start(communityID: Long, comment: CommunityComment, baseFragment: BaseFragment, isAdmin: Boolean = false, requestCode: Int = -1) {
            val bundle = Bundle()
            bundle.putLong(DATA, communityID)
            bundle.putSerializable(COMMENT, comment)
            bundle.putBoolean(IS_ADMIN, isAdmin)
            // requestCode defaults to -1 when the caller passes none.
            baseFragment.startActivity(BackgroundActivity::class.java, CommunityCommentDetailFragment::class.java, bundle, requestCode)
        }
    }
}
