/*
 * Renders image posts (post type 1) in the community feed. The base delegate's convert first fills
 * the shared header, text and action wiring. This class then splits the comma-separated image
 * field and lays the images out in a grid whose column count and size depend on how many there
 * are, drawing at most nine cells. Each cell loads its image with Glide, and tapping a cell hands
 * the whole image list and the tapped index to PosterOverlayView.
 */
package com.garvanix.fragment.community.article.delegate;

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
import com.garvanix.bean.CommunityArticle;
import com.garvanix.fragment.PosterOverlayView;

import java.util.Arrays;
import java.util.List;

public class CommunityArticleDelegate extends CommunityBaseDelegate {
    public CommunityArticleDelegate(List<CommunityArticle> datas, RecyclerView recyclerView, BaseFragment fragment, BaseActivity mActivity, List<Authority> mAuthorities) {
        super(datas, recyclerView, fragment, mActivity, mAuthorities);
    }

    @Override
    public boolean isForViewType(CommunityArticle item, int position) {
        // Claims rows whose post type is 1. CommunityVideoDelegate claims type 2 in the same way.
        return item.getPostType().intValue() == 1;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommunityArticle data, int position) {
        super.convert(holder, data, position);

        final List<String> finalList;
        // A null or empty image string hides the grid. Otherwise, for example, "a.jpg,b.jpg"
        // splits into a two-entry list that drives both the layout and the cell adapter.
        if( data.getPostImg()!=null && !data.getPostImg().isEmpty() ) {
            finalList = Arrays.asList(data.getPostImg().split(","));
        } else {
            finalList = null;
        }
        GridView gridView = holder.getView(R.id.gridview);
        if( finalList == null ) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            // The column count follows the image count. One image gets a fixed 300dp square single
            // column, two or four get two columns (a 2x2 block for four), and three or five and
            // more get three columns.
            if( finalList.size() == 1) {
                gridView.setNumColumns(1);
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.width = SizeUtils.dp2px(300);
                params.height = SizeUtils.dp2px(300);
                gridView.setLayoutParams(params);
            } else if( finalList.size() == 2 || finalList.size()==4 ) {
                gridView.setNumColumns(2);
                // Width is reset here because a recycled row may still carry the 300dp width from
                // a single-image post. The height set for one image is reset as well.
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                gridView.setLayoutParams(params);
            } else {
                // Width and height go back to full width and wrap content for the same
                // recycled-row reason given in the two-column branch.
                gridView.setNumColumns(3);
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                gridView.setLayoutParams(params);
            }
            gridView.setAdapter(new CommonAdapter<String>(mFragment.getContext(), com.garvanix.R.layout.item_community_grid_image, finalList) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    // A lone image is fitted inside its square without cropping, while cells in a
                    // multi-image grid are center-cropped.
                    if( finalList.size() == 1 ) {
                        Glide.with(mFragment).load(item).apply(RequestOptions.centerInsideTransform()).into((ImageView) holder.getView(com.library.base.R.id.image));
                    } else {
                        Glide.with(mFragment).load(item).apply(RequestOptions.centerCropTransform()).into((ImageView) holder.getView(com.library.base.R.id.image));
                    }

                    // The count label appears only on the third cell and only with four or more
                    // images. It shows the total number of images, so a 12-image post shows 12
                    // even though only nine cells are drawn.
                    if( position == 2 && finalList.size() > 3 ) {
                        holder.setText(com.garvanix.R.id.count, "" + finalList.size());
                        holder.setVisible(com.garvanix.R.id.count,true );
                    } else {
                        holder.setVisible(com.garvanix.R.id.count,false );
                    }
                }

                @Override
                public int getCount() {
                    // Caps the grid at nine cells, while the full finalList, not just the visible
                    // part, is still passed to the viewer on click.
                    if( finalList.size() > 9 ) {
                        return 9;
                    } else {
                        return finalList.size();
                    }
                }
            });
            // itemPosition can index finalList directly because cells map one-to-one to list
            // entries starting at 0.
            gridView.setOnItemClickListener((parent, v, itemPosition, id) -> {
                PosterOverlayView.show(mActivity, mFragment, finalList, itemPosition, com.library.base.R.id.image, gridView);
            });
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_community_article;
    }
}
