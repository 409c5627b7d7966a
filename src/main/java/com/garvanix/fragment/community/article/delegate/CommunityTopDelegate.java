/*
 * Binds pinned posts as compact text rows. Any article whose top flag is set is claimed here and
 * shows only its post text. A tap opens the detail screen, and a long press by a community owner
 * opens the base delegate's owner action sheet. convert does not call the base convert, so none of
 * the shared header, link, like or button wiring is applied to these rows.
 */
package com.garvanix.fragment.community.article.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.library.base.activitys.BaseActivity;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.R;
import com.garvanix.bean.Authority;
import com.garvanix.bean.CommunityArticle;
import com.garvanix.fragment.community.article.detail.CommunityArticleDetailFragment;

import java.util.List;

public class CommunityTopDelegate extends CommunityBaseDelegate {
    public CommunityTopDelegate(List<CommunityArticle> datas, RecyclerView recyclerView, BaseFragment fragment, BaseActivity mActivity, List<Authority> mAuthorities) {
        super(datas, recyclerView, fragment, mActivity, mAuthorities);
    }

    @Override
    public boolean isForViewType(CommunityArticle item, int position) {
        return item.getTop();
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommunityArticle data, int position) {
        holder.setText(R.id.text, data.getPostText());
        holder.itemView.setOnClickListener(v->{
            CommunityArticleDetailFragment.start(data.getId(),mFragment,1234);
        });
        // The owner check matches the full row's, so the sheet's top toggle can unpin a post
        // directly from this compact row.
        holder.itemView.setOnLongClickListener(v -> {
            if( isOwner(data.getCommunityId()) ) {
                doOperate(data);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_top;
    }
}
