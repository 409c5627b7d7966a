/*
 * Shows type-1 articles with exactly one picture and the left-image layout flag. A row qualifies
 * only if navImgLayout is 2 and navImg splits into one URL. Binding fills the title, the
 * center-cropped image, the message line and the base click handling.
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
 * 文字＋图＋跳转  左图
 */
public class ArticleItemViewDelegate3 extends ArticleItemViewDelegateBase {

    public ArticleItemViewDelegate3(BaseFragment fragment, List<Article> articles, int position) {
        super(fragment, articles, position);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Layout flag 2 separates this delegate from the right-image one, which applies the same
        // checks with flag 1.
        if (item.getContentType() != 1 || item.getNavImgLayout() != 2) {
            return false;
        }
        String navImg = item.getNavImg();
        if (navImg != null) {
            navImg = navImg.trim();
            // Trimming first means surrounding spaces do not matter, and a trailing comma such as
            // "a.jpg," still yields one URL.
            String[] urls = navImg.split(",");
            return urls.length == 1;
        }
        // Null navImg is rejected, so this layout only ever binds an item that has a picture
        // string.
        return false;
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initTitle(holder, item);

        // The full navImg is the URL, and the single-entry check above makes this the one picture.
        Glide.with(mFragment).load(item.getNavImg()).apply(RequestOptions.centerCropTransform()).into((ImageView) holder.getView(R.id.image));

        initArticleMessage(holder, item);

        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_article3;
    }
}
