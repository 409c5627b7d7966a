/*
 * Renders a comment row whose post is an image post: the base class fills the shared text, author
 * and action buttons, and this class adds an image grid. The post's images arrive as one
 * comma-separated string. A null or empty string hides the grid. Otherwise the grid shows at most
 * three thumbnails, the third carrying the total when there are more. Tapping a thumbnail hands
 * the whole URL list and the tapped index to PosterOverlayView.show.
 */
package com.garvanix.fragment.community.comment.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bjcscn.garvanix.R;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.activitys.BaseActivity;
import com.library.base.fragments.BaseFragment;
import com.library.base.listview.CommonAdapter;
import com.library.base.listview.ViewHolder;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.garvanix.bean.Authority;
import com.garvanix.bean.CommunityComment;
import com.garvanix.fragment.PosterOverlayView;

import java.util.Arrays;
import java.util.List;

public class CommunityArticleDelegate extends CommunityBaseDelegate {


    public CommunityArticleDelegate(List<CommunityComment> datas, RecyclerView rv, BaseFragment fragment, BaseActivity activity, List<Authority> authorities) {
        super(datas, rv, fragment,activity,authorities);
    }


    /**
     * Claims rows whose post type is 1; the video delegate claims type 2.
     */
    public boolean isForViewType(CommunityComment item, int position) {
        return item.getPost().getPostType() == 1;
    }

    public void convert(RecyclerViewHolder holder, CommunityComment comment, int position) {
        super.convert(holder, comment, position);
        List<String> images = null;
        // Both null and "" leave images null, which hides the grid below.
        // "a.jpg,b.jpg,c.jpg,d.jpg" splits into four URLs.
        if (comment.getPost().getPostImg() != null && !comment.getPost().getPostImg().isEmpty()) {
            images = Arrays.asList(comment.getPost().getPostImg().split(","));
        }
        GridView gridView = holder.getView(R.id.gridview);
        if (images == null) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            // A single image gets one column at a fixed 200dp width; with more images the grid
            // gets back three columns and the layout's full width, which a recycled row may have lost.
            if (images.size() == 1) {
                gridView.setNumColumns(1);
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.width = SizeUtils.dp2px(200);
                gridView.setLayoutParams(params);
            } else {
                gridView.setNumColumns(3);
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                gridView.setLayoutParams(params);
            }
            // images is assigned twice, so it cannot be captured by the anonymous adapter or the
            // lambda. This single-assignment copy can.
            List<String> finalList = images;
            gridView.setAdapter(new CommonAdapter<String>(mFragment.getContext(), com.garvanix.R.layout.item_community_grid_image, images) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    Glide.with(mFragment).load(s).apply(RequestOptions.centerCropTransform())
                            .into((ImageView) holder.getView(com.library.base.R.id.image));
                    // With five URLs the third cell (position 2) overlays "5". Every other cell
                    // hides the count explicitly, because grid cells are reused and may still show
                    // it.
                    if (position == 2 && finalList.size() > 3) {
                        holder.setText(com.garvanix.R.id.count, finalList.size() + "");
                        holder.setVisible(com.garvanix.R.id.count, true);
                    } else {
                        holder.setVisible(com.garvanix.R.id.count, false);
                    }
                }

                @Override
                public int getCount() {
                    // Caps the grid at three cells, whatever the list length; the rest are reached
                    // only through the overlay.
                    if (finalList.size() > 3)
                        return 3;
                    else
                        return finalList.size();
                }
            });
            // position1 indexes the full list, so the overlay opens on the tapped image and can
            // still page to the images the grid hides.
            gridView.setOnItemClickListener((parent, view, position1, id1) -> {
                PosterOverlayView.show(mActivity, mFragment, finalList, position1, com.library.base.R.id.image, gridView);
            });
        }
    }


    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_community_my_comment_article;
    }
}
