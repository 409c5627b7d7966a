package com.garvanix.fragment.comment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.library.base.fragments.extend.BaseListFragment
import com.garvanix.bean.Comment
import com.library.base.recyclerview.base.ItemViewDelegate
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.utils.Formatter

/**
 * A top-level comment (parentId 0) in an article's comment list: the commenter, the text, the
 * time and its reply count, which opens the comment's replies; the user's own comments carry a
 * delete button.
 *
 * @param data the fragment's rows, the comment followed by its replies
 * @param articleId the article the comments belong to; screens whose article changes while open
 *   override [getId] instead
 */
open class CommentItemViewDelegate(
    private val fragment: BaseListFragment<*, *, *>,
    @Suppress("UNUSED_PARAMETER") data: MutableList<Comment>,
    private val articleId: Long?
) : ItemViewDelegate<Comment> {

    /** The id of the article whose comments these are. */
    open fun getId(): Long = articleId ?: 0L

    override fun getItemViewLayoutId(): Int = R.layout.item_comment

    /**
     * Rows with any other parentId, null included, do not match this delegate.
     */
    override fun isForViewType(item: Comment, position: Int): Boolean = item.parentId == 0L

    override fun convert(holder: RecyclerViewHolder, item: Comment, position: Int) {
        holder.setText(R.id.name, item.commentatorName)
        holder.setText(R.id.content, item.comment)
        // A missing time is formatted as 0 rather than skipped.
        holder.setText(R.id.time, Formatter.formatDate(item.commentTime ?: 0L, "yyyy-MM-dd HH:mm"))
        Glide.with(fragment).load(item.commentatorImg)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.getView<ImageView>(R.id.image))
        // Counts only the replies the list carries with this comment.
        val replies = item.subComment?.size ?: 0
        holder.setText(R.id.replay, if (replies > 0) "${replies}回复" else "回复")
        // Set on every bind, so a recycled row from someone else's comment hides the button.
        holder.setVisible(R.id.delete, isOwnComment(item))
        holder.setOnClickListener(R.id.delete, View.OnClickListener { confirmDelete(fragment, item) })
        // The reply screen takes the comment first, then its replies, and the article they belong to.
        holder.setOnClickListener(R.id.replay, View.OnClickListener {
            // The comment comes first, then its replies; a null subComment adds nothing.
            val comments = arrayListOf(item).apply { addAll(item.subComment ?: emptyList<Comment>()) }
            fragment.startActivity(BackgroundActivity::class.java, CommentDetailFragment::class.java, Bundle().apply {
                // Calls getId() rather than reading articleId, so a subclass can supply the
                // article that is current when the row is tapped.
                putLong(CommentDetailFragment.ID, getId())
                putSerializable(CommentDetailFragment.DATA, comments)
            })
        })
    }
}
