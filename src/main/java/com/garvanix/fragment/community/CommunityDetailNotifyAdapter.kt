package com.garvanix.fragment.community

import android.content.Context
import android.view.View
import com.library.base.fragments.BaseFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.garvanix.R
import com.garvanix.bean.CommunityArticle
import com.garvanix.fragment.community.article.detail.CommunityArticleDetailFragment

/**
 * The notices of a community, one title a row, above its posts; a tap opens the notice as a post.
 */
class CommunityDetailNotifyAdapter(
    private val fragment: BaseFragment,
    context: Context,
    layoutId: Int,
    datas: List<CommunityArticle>
) : RecyclerViewAdapter<CommunityArticle>(context, layoutId, datas) {

    override fun convert(holder: RecyclerViewHolder, data: CommunityArticle, position: Int) {
        // A notice without a name is titled by its text instead.
        holder.setText(R.id.text, data.postName ?: data.postText)
        // The listener is replaced on each bind, so a reused row opens its current notice. The
        // id!! makes a tap on a notice without an id throw.
        holder.itemView.setOnClickListener(View.OnClickListener {
            CommunityArticleDetailFragment.start(data.id!!, fragment)
        })
    }
}
