/*
 * Renders content type 1 items with navImgLayout 2 and one image entry, showing a centre-cropped
 * image between the header and the title in item_recommend3.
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

public class RecommendItemViewDelegate3 extends RecommendItemViewDelegateBase {

    public RecommendItemViewDelegate3(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Same test as RecommendItemViewDelegate2 except that layout 2 is required. For example, "
        // a.jpg " trims to one entry and passes.
        if (item.getContentType() == 1 && item.getNavImgLayout() == 2) {
            String navImg = item.getNavImg();
            if (navImg != null && navImg.trim().split(",").length == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initHeader(holder, item);
        // R.id.image resolves through the library's R class, so item_recommend3 must contain a
        // view with that id.
        Glide.with(mFragment)
                .load(item.getNavImg())
                .apply(RequestOptions.centerCropTransform())
                .into((ImageView) holder.getView(R.id.image));
        initTitle(holder, item);
        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_recommend3;
    }
}
