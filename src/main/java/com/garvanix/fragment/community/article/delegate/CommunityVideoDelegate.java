/*
 * Renders video posts (post type 2). The base convert fills the shared parts of the row, and then
 * the cover box's aspect ratio is set from the video's width and height. A cover image is then
 * loaded from the video URL with a fixed query suffix appended.
 */
package com.garvanix.fragment.community.article.delegate;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.activitys.BaseActivity;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;
import com.garvanix.bean.Authority;
import com.garvanix.bean.CommunityArticle;

import java.util.List;

public class CommunityVideoDelegate extends CommunityBaseDelegate {
    public CommunityVideoDelegate(List<CommunityArticle> datas, RecyclerView recyclerView, BaseFragment fragment, BaseActivity mActivity, List<Authority> mAuthorities) {
        super(datas, recyclerView, fragment, mActivity, mAuthorities);
    }

    @Override
    public boolean isForViewType(CommunityArticle item, int position) {
        // Claims rows whose post type is 2, while CommunityArticleDelegate takes type 1.
        return item.getPostType().intValue() == 2;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommunityArticle data, int position) {
        super.convert(holder, data, position);

        // The aspect ratio is changed only for landscape videos with known sizes; e.g. 1920x1080
        // gives 0.5625. Portrait or unknown sizes get the square ratio back, which a recycled row
        // may have lost.
        SquareRelativeLayout squareRelativeLayout = holder.getView(R.id.square_layout);
        if ( data.getVideoWidth() != 0 && data.getVideoHeight() != 0 && data.getVideoWidth() > data.getVideoHeight() ) {
            float ratio = (float) data.getVideoHeight() / data.getVideoWidth();
            squareRelativeLayout.setRatio(ratio);
        } else {
            squareRelativeLayout.setRatio(1f);
        }

        // The cover uses centerInside, so the whole image fits within the ratio box without
        // cropping.
        Glide.with(mFragment).load(data.getPostVideo()+"?vframe/jpg/offset/0").apply(RequestOptions.centerInsideTransform()).into((ImageView) holder.getView(com.library.base.R.id.image));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_community_vidoe;
    }
}
