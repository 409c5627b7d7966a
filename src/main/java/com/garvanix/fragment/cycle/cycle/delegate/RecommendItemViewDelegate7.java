/*
 * Renders content type 5 items as a header, one centre-cropped image and a title, using
 * item_recommend7.
 */
package com.garvanix.fragment.cycle.cycle.delegate;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.R;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.bean.Article;

import java.util.List;

/**
 * 一张图片
 */

public class RecommendItemViewDelegate7 extends RecommendItemViewDelegateBase {

    public RecommendItemViewDelegate7(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Only the content type is checked, so an item matches whatever navImg holds.
        return item.getContentType() == 5;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initHeader(holder, item);
        // R.id.image resolves through the library's R class, so item_recommend7 must contain a
        // view with that id. The navImg string is loaded whole, without splitting.
        Glide.with(mFragment)
                .load(item.getNavImg())
                .apply(RequestOptions.centerCropTransform())
                .into((ImageView) holder.getView(R.id.image));
        initTitle(holder, item);
        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_recommend7;
    }
}
