/*
 * Binds image-gallery rows, content type 4. It shows the title, an image count label and the first
 * gallery image scaled to fit, then the base message line and click handling.
 */
package com.garvanix.fragment.delegate;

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
 * 图集
 */
public class ArticleItemViewDelegate8 extends ArticleItemViewDelegateBase {

    public ArticleItemViewDelegate8(BaseFragment fragment, List<Article> articles, int position) {
        super(fragment, articles, position);

    }

    @Override
    public boolean isForViewType(Article item, int position) {
        return (item.getContentType() == 4);
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {


        holder.setText(R.id.title, item.getNavTitle());

        // navImg must be non-null here for split to work, and only the first entry of the list is
        // shown.
        List<String> imgs = Arrays.asList(item.getNavImg().split(","));

        // The label comes from getImgsCount rather than the number of URLs, so a count of 9 shows
        // "9张".
        holder.setText(R.id.image_count, item.getImgsCount()+"张");

        // centerInside keeps the whole first image visible, unlike the center crop used by the
        // other delegates.
        Glide.with(mFragment).load(imgs.get(0)).apply(RequestOptions.centerInsideTransform()).into((ImageView) holder.getView(com.library.base.R.id.image));

        initArticleMessage(holder,item);

        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article8;
    }
}
