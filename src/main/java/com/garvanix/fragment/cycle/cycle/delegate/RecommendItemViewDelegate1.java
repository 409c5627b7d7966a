/*
 * Renders plain-text recommend items, meaning content type 1 with no cover image, using the base
 * class's header, title and click handling.
 */
package com.garvanix.fragment.cycle.cycle.delegate;

import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.R;
import com.garvanix.bean.Article;

import java.util.List;

/**
 * 纯文字
 */

public class RecommendItemViewDelegate1 extends RecommendItemViewDelegateBase {

    public RecommendItemViewDelegate1(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // A null, empty or whitespace-only navImg such as "  " counts as having no image, because
        // trim() leaves it empty.
        return item.getContentType() == 1 && (item.getNavImg() == null || item.getNavImg().trim().isEmpty());
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {
        initHeader(holder, item);
        initTitle(holder, item);
        handlerItemClick(holder, item);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recommend1;
    }
}
