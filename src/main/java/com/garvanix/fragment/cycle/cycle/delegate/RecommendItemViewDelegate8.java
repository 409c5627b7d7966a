/*
 * Renders multi-image items (content type 4) as a header, a title, one cover image and an image
 * count, using item_recommend8.
 */
package com.garvanix.fragment.cycle.cycle.delegate;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.R;
import com.garvanix.bean.Article;

import java.util.Arrays;
import java.util.List;

/**
 * 多图类型
 */

public class RecommendItemViewDelegate8 extends RecommendItemViewDelegateBase {


    public RecommendItemViewDelegate8(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Matches on content type alone, however many entries navImg holds.
        return item.getContentType() == 4;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {
        initHeader(holder, item);
        holder.setText(R.id.title, item.getNavTitle());
        // Only the first split entry is shown, so "a,b,c" loads a. centerInside keeps the whole
        // image visible.
        List<String> navImgs = Arrays.asList(item.getNavImg().split(","));
        // The count comes from getImgsCount, not from the size of the split list. For example, 3
        // becomes "3张".
        holder.setText(R.id.image_count, item.getImgsCount() + "张");
        Glide.with(mFragment)
                .load(navImgs.get(0))
                .apply(RequestOptions.centerInsideTransform())
                .into((ImageView) holder.getView(R.id.image));
        handlerItemClick(holder, item);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recommend8;
    }
}
