package com.garvanix.fragment.comment

import com.afollestad.materialdialogs.MaterialDialog
import com.garvanix.App
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.library.base.fragments.extend.BaseListFragment
import com.garvanix.bean.Comment
import com.library.base.dialogplus.BlockDialog
import com.library.base.fragments.BaseFragment
import com.trello.rxlifecycle2.android.FragmentEvent
import es.dmoral.toasty.Toasty
import timber.log.Timber

/** Whether the comment was written by the signed-in user, the only one who may delete it. */
internal fun isOwnComment(comment: Comment): Boolean =
    App.isLogin() && comment.commentatorId != null && comment.commentatorId == App.getUser().id

/**
 * Asks before deleting one of the user's comments, then reloads the fragment's list, so the
 * comment leaves the list together with its replies, as the server removes them.
 */
internal fun confirmDelete(fragment: BaseListFragment<*, *, *>, comment: Comment) {
    // requireContext throws if the fragment is no longer attached when this is called.
    MaterialDialog.Builder(fragment.requireContext())
        .title("提示")
        .content("确定要删除?")
        .positiveText("确定")
        .onPositive { _, _ -> delete(fragment, comment) }
        .negativeText("取消")
        .onNegative { dialog, _ -> dialog.dismiss() }
        .show()
}

private fun delete(fragment: BaseListFragment<*, *, *>, comment: Comment) {
    val activity = fragment.requireActivity()
    // Blocks the screen until the reply; both outcomes dismiss it first.
    val dialog = BlockDialog.showDialog(activity)
    Api.create(ArticleApi::class.java)
        .articleCommentDelete(comment.id)
        .compose(BaseFragment.applySchedulers())
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe({
            dialog.dismiss()
            if (!it.isSuccess) {
                Toasty.error(activity, it.message).show()
                return@subscribe
            }
            Toasty.info(activity, "删除成功").show()
            // Reloads from the start instead of removing one row, because the server deletes the
            // comment's replies along with it.
            fragment.obtainData(true)
        }, {
            Timber.e(it)
            dialog.dismiss()
            // A throwable with no message shows an empty toast rather than the text "null".
            Toasty.error(activity, it.message ?: "").show()
        })
}
