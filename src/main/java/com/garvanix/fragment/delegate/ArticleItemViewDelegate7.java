/*
 * Binds audio rows, content type 5, with title, view count and a center-cropped cover. It also
 * builds a message line from the media user name, the formatted publish time and the like count,
 * and ends with the base click handling.
 */
package com.garvanix.fragment.delegate;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.utils.Formatter;
import com.garvanix.R;
import com.garvanix.bean.Article;

import java.util.Date;
import java.util.List;

/**
 * 音频
 */
public class ArticleItemViewDelegate7 extends ArticleItemViewDelegateBase {

    public ArticleItemViewDelegate7(BaseFragment fragment, List<Article> articles, int position) {
        super(fragment, articles, position);

    }

    @Override
    public boolean isForViewType(Article item, int position) {
        return (item.getContentType() == 5);
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {


        holder.setText(R.id.title, item.getNavTitle());

        // The count is concatenated to an empty string so it is passed as text rather than as an
        // int.
        holder.setText(R.id.view_count, "" + item.getViewCount());

        Glide.with(mFragment).load(item.getNavImg()).apply(RequestOptions.centerCropTransform()).into((ImageView) holder.getView(com.library.base.R.id.image));

        // getPublishTime goes into Date(long), so it is read as milliseconds since the epoch.
        CharSequence chars = Formatter.formatTime(new Date(item.getPublishTime()));

        // The parts are joined with single spaces and end with two spaces and "赞", so an up count
        // of 12 ends the line with "12  赞".
        holder.setText(com.library.base.R.id.message, item.getMediaUserName() + " " + chars + " "+ item.getUpCount() +"  赞");

        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article7;
    }
}
