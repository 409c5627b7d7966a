/*
 * Shows type-1 articles whose navImg holds exactly three comma-separated URLs. Binding splits the
 * string into a list and feeds it to a grid through a list adapter, whose cells each load one URL
 * with Glide. The grid is switched off for input so the row keeps its own click, and the message
 * line and base click are added last.
 */
package com.garvanix.fragment.delegate;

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
 * 文字＋图＋跳转    三图
 */
public class ArticleItemViewDelegate4 extends ArticleItemViewDelegateBase {

    public ArticleItemViewDelegate4(BaseFragment fragment, List<Article> articles, int position) {
        super(fragment, articles, position);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Any navImgLayout is accepted here, so only the URL count decides.
        if (item.getContentType() != 1) {
            return false;
        }
        String navImg = item.getNavImg();
        if (navImg != null) {
            navImg = navImg.trim();
            String[] urls = navImg.split(",");
            // For example "a.jpg,b.jpg,c.jpg" splits into 3 and matches.
            return urls.length == 3;
        }
        return false;
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        initTitle(holder, item);

        String[] split = item.getNavImg().split(",");
        // Arrays.asList wraps the split array as a fixed-size list, giving one grid cell per URL.
        List<String> urls = Arrays.asList(split);

        // A fresh adapter on each bind replaces the one left behind by a recycled row.
        holder.setAdapter(R.id.gridview, new CommonAdapter<String>(mFragment.getContext(), com.garvanix.R.layout.item_grid_image, urls) {
            @Override
            protected void convert(ViewHolder holder, String url, int position) {
                Glide.with(mFragment).load(url).apply(RequestOptions.centerCropTransform())
                        .into((ImageView) holder.getView(com.library.base.R.id.image));
            }
        });
        View gridview = holder.getView(R.id.gridview);
        // The grid is made non-clickable, unpressed and disabled so its cells do not act on
        // presses meant for the row, whose click comes from handlerItemClick.
        gridview.setClickable(false);
        gridview.setPressed(false);
        gridview.setEnabled(false);

        initArticleMessage(holder, item);

        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_article4;
    }
}
