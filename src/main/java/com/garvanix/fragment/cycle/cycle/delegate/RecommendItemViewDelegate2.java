/*
 * Renders content type 1 items with navImgLayout 1 and exactly one image entry, placing a
 * centre-cropped image between the base header and the title.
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

public class RecommendItemViewDelegate2 extends RecommendItemViewDelegateBase {

    public RecommendItemViewDelegate2(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {

        // Layout 1 is what separates this delegate from RecommendItemViewDelegate3, which applies
        // the same image check for layout 2.
        if (item.getContentType() == 1 && item.getNavImgLayout() == 1) {
            String navImg = item.getNavImg();
            // Splitting on commas counts the entries. Java drops trailing empty parts, so "a.jpg,"
            // gives length 1 and passes, while "a.jpg,b.jpg" gives 2 and fails.
            if (navImg != null && navImg.trim().split(",").length == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initHeader(holder, item);
        // The whole navImg string, not a split part, is loaded as the image.
        Glide.with(mFragment)
                .load(item.getNavImg())
                .apply(RequestOptions.centerCropTransform())
                .into((ImageView) holder.getView(R.id.image));

        initTitle(holder, item);
        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_recommend2;
    }
}
