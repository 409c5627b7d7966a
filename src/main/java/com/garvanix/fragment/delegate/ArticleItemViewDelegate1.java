/*
 * Picks text-only article rows and fills them with the title, the message line and the shared item
 * click from the base class. It takes content types 7 and 8 whatever their image, and type 1 only
 * when there is no picture.
 */
package com.garvanix.fragment.delegate;

import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.R;
import com.garvanix.bean.Article;

import java.util.List;

/**
 * 纯文字   文字+跳转链接
 */
public class ArticleItemViewDelegate1 extends ArticleItemViewDelegateBase  {

    public ArticleItemViewDelegate1(BaseFragment fragment, List<Article> articles, int position) {
        super(fragment, articles, position);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Type 1 matches here only when navImg is null or blank after trimming, so a value of
        // spaces alone still counts as no picture.
        return (item.getContentType() == 7 || item.getContentType() == 8
                || (item.getContentType() == 1 && (item.getNavImg() == null || item.getNavImg().trim().isEmpty())));
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initTitle(holder, item);

        initArticleMessage(holder, item);

        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article1;
    }
}
