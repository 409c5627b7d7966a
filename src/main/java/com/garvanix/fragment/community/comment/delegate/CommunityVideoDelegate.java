/*
 * Renders comment rows whose post is a video (post type 2). Over the base row content it sizes a
 * container to the video's shape and loads a thumbnail into it.
 */
package com.garvanix.fragment.community.comment.delegate;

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
import com.garvanix.bean.CommunityComment;

import java.util.List;

public class CommunityVideoDelegate extends CommunityBaseDelegate {


    public CommunityVideoDelegate(List<CommunityComment> datas, RecyclerView rv, BaseFragment fragment, BaseActivity activity, List<Authority> authorities) {
        super(datas, rv, fragment,activity,authorities);
    }


    public boolean isForViewType(CommunityComment item, int position) {
        return item.getPost().getPostType() == 2;
    }


    public void convert(RecyclerViewHolder holder, CommunityComment comment, int position) {
        super.convert(holder, comment, position);

        // Only landscape videos with known sizes change the ratio; portrait, square or unknown
        // sizes use the square ratio of the container.
        SquareRelativeLayout layout = holder.getView(R.id.square_layout);
        if (comment.getPost().getVideoWidth()!=0
                && comment.getPost().getVideoHeight()!=0
                && comment.getPost().getVideoWidth()>comment.getPost().getVideoHeight()) {
            // A 1920×1080 video gives 1080 / 1920 = 0.5625. The float cast keeps the fraction,
            // where integer division would give 0.
            layout.setRatio((float) comment.getPost().getVideoHeight() / comment.getPost().getVideoWidth());
        } else {
            // The ratio is reset to 1 in every other case, so a reused row does not keep a
            // previous video's ratio.
            layout.setRatio(1f);
        }
        // first video frame as thumbnail
        Glide.with(mFragment)
                .load(comment.getPost().getPostVideo() + "?vframe/jpg/offset/0")
                .apply(RequestOptions.centerInsideTransform())
                .into((ImageView) holder.getView(com.library.base.R.id.image));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_community_my_comment_video;
    }
}
