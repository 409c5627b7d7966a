/*
 * Binds live-stream rows, content type 3, with title, view count, a center-cropped cover, the
 * start time and a status label. It then adds the base media operation and click handling. The
 * status text is chosen from the play status code.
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

import java.util.List;

/**
 * 直播(回看)
 */
public class ArticleItemViewDelegate6 extends ArticleItemViewDelegateBase {

    public ArticleItemViewDelegate6(BaseFragment fragment, List<Article> articles, int position) {
        super(fragment, articles, position);

    }

    @Override
    public boolean isForViewType(Article item, int position) {
        return (item.getContentType() == 3 );
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {


        holder.setText(R.id.title, item.getNavTitle());

        // The count is joined to an empty string so setText receives text rather than an int that
        // could be read as a resource id.
        holder.setText(R.id.view_count, "" + item.getViewCount());

        Glide.with(mFragment).load(item.getNavImg()).apply(RequestOptions.centerCropTransform()).into((ImageView) holder.getView(com.library.base.R.id.image));



        // The start time is prefixed with "开播:" and formatted as year-month-day
        // hour:minute:second.
        holder.setText(R.id.start_time,"开播:"+ Formatter.formatDate(item.getStartTime(),"yyyy-MM-dd HH:mm:ss"));
        //          5=预告2=直播(此时有直播结束时间)4=回放3=已结束1=未开始)6=测试',
        switch (item.getPlayStatus()) {
            // Codes 1 to 6 each set a label; any other value leaves the status view as a previous
            // bind left it.
            case  1 :holder.setText(R.id.status, "未开始"); break;
            case  2 :holder.setText(R.id.status, "直播中"); break;
            case  3 :holder.setText(R.id.status, "已结束"); break;
            case  4 :holder.setText(R.id.status, "回放"); break;
            case  5 :holder.setText(R.id.status, "预告"); break;
            case  6 :holder.setText(R.id.status, "测试"); break;
        }

        // The media operation runs before the click handler, the same order the video delegate
        // uses.
        initMediaOperation(holder,item);
        handlerItemClick(holder, item);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article6;
    }
}
