/*
 * Renders content type 1 items that have three or more comma-separated images, showing them as a
 * grid between the header and the title. isForViewType counts the entries without checking
 * navImgLayout. convert gives each entry to a CommonAdapter that loads one image per grid cell.
 */
package com.garvanix.fragment.cycle.cycle.delegate;

import android.view.View;
import android.widget.ImageView;

import com.bjcscn.garvanix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.fragments.BaseFragment;
import com.library.base.listview.CommonAdapter;
import com.library.base.listview.ViewHolder;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.bean.Article;

import java.util.Arrays;
import java.util.List;

/**
 * 3张图以上
 */

public class RecommendItemViewDelegate4 extends RecommendItemViewDelegateBase {

    public RecommendItemViewDelegate4(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {

        if (item.getContentType() == 1) {
            String navImg = item.getNavImg();
            // For example, "a,b,c" splits into 3 parts and matches, while "a,b" gives 2 and does
            // not.
            if (navImg != null && navImg.trim().split(",").length >= 3) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initHeader(holder, item);

        // Each split part becomes the URL of one grid cell, in the order given.
        List<String> navImgs = Arrays.asList(item.getNavImg().split(","));

        // A new grid adapter is created on every bind, so a recycled row is filled with this
        // item's images.
        holder.setAdapter(R.id.gridview, new CommonAdapter<String>(mFragment.getContext(), com.garvanix.R.layout.item_grid_image, navImgs) {

            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                Glide.with(mFragment)
                        .load(item)
                        .apply(RequestOptions.centerCropTransform())
                        .into((ImageView) holder.getView(com.library.base.R.id.image));
            }
        });

        // The grid is made unclickable, unpressed and disabled so it does not act on taps itself.
        // Row taps are left to handlerItemClick.
        View gridview = holder.getView(R.id.gridview);
        gridview.setClickable(false);
        gridview.setPressed(false);
        gridview.setEnabled(false);
        initTitle(holder, item);
        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_recommend4;
    }
}
