/*
 * Renders advertisement rows, content type -1 with ad type 1, as a title, one cover image and the
 * base click handler.
 */
package com.garvanix.fragment.delegate;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.R;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.bean.Article;

import java.util.List;

/**
 * GG  广告
 */
public class ArticleItemViewDelegate10 extends ArticleItemViewDelegateBase {

    public ArticleItemViewDelegate10(BaseFragment fragment, List<Article> articles, int PatternType) {
        super(fragment, articles, PatternType);

    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Both conditions must hold, so an item with content type -1 and any other ad type is not
        // taken here.
        return item.getContentType() == -1 && item.getAdType() == 1;
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initTitle(holder, item);

        // Only the first entry of a comma-separated list is shown, so "a.jpg,b.jpg" loads a.jpg.
        // With no image the view is cleared so a recycled row drops the previous picture.
        if (item.getNavImg() != null) {
            String url = item.getNavImg().split(",")[0];
            Glide.with(mFragment).load(url).apply(RequestOptions.centerCropTransform()).into((ImageView) holder.getView(R.id.image));
        } else {
            ((ImageView) holder.getView(R.id.image)).setImageResource(0);
        }

        handlerItemClick(holder, item);
    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_article10;
    }
}
