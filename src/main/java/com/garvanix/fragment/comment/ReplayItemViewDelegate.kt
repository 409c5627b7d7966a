package com.garvanix.fragment.comment

import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.garvanix.R
import com.library.base.fragments.extend.BaseListFragment
import com.garvanix.bean.Comment
import com.library.base.recyclerview.base.ItemViewDelegate
import com.library.base.recyclerview.base.RecyclerViewHolder

/**
 * A reply (parentId other than 0) shown under its comment: "name: text", with the replier's name
 * set off; the user's own replies carry a delete button.
 *
 * @param data the fragment's rows, each comment followed by its replies
 */
class ReplayItemViewDelegate(
    private val fragment: BaseListFragment<*, *, *>,
    @Suppress("UNUSED_PARAMETER") data: MutableList<Comment>
) : ItemViewDelegate<Comment> {

    override fun getItemViewLayoutId(): Int = R.layout.item_comment_replay

    /**
     * Top-level comments have parentId 0. Every other row is a reply and takes this layout.
     */
    override fun isForViewType(item: Comment, position: Int): Boolean = item.parentId != 0L

    override fun convert(holder: RecyclerViewHolder, item: Comment, position: Int) {
        // A null name or text shows as empty, e.g. ": text". setBold applies only to the name and
        // colon appended just before it.
        holder.setText(R.id.content, SpanUtils()
            .append("${item.commentatorName ?: ""}: ").setBold()
            .append(item.comment ?: "")
            .create())
        holder.setVisible(R.id.delete, isOwnComment(item))
        // The listener is set again on every bind because rows are reused. Without that, a
        // recycled row could delete another reply.
        holder.setOnClickListener(R.id.delete, View.OnClickListener { confirmDelete(fragment, item) })
    }
}
