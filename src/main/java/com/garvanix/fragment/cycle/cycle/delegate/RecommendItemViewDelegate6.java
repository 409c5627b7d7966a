/*
 * Renders live items (content type 3) with a title, a view count, a cover image, a formatted start
 * time and a status label chosen from playStatus.
 */
package com.garvanix.fragment.cycle.cycle.delegate;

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
 * 直播类型
 */

public class RecommendItemViewDelegate6 extends RecommendItemViewDelegateBase {

    public RecommendItemViewDelegate6(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Matches on content type alone, without checking the layout or image fields.
        return item.getContentType() == 3;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {
        initHeader(holder, item);
        holder.setText(R.id.title, item.getNavTitle());
        // Concatenating with "" turns the count into text, so 120 becomes "120".
        holder.setText(R.id.view_count, "" + item.getViewCount());
        Glide.with(mFragment)
                .load(item.getNavImg())
                .apply(RequestOptions.centerCropTransform())
                .into((ImageView) holder.getView(R.id.image));
        // The start time is formatted by Formatter.formatDate with a year-to-second pattern and is
        // prefixed with the start label.
        holder.setText(R.id.start_time, "开播:" + Formatter.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        // Codes 1 to 6 map to not started, live, ended, replay, preview and test. Any other value
        // matches no case and sets no status text.
        switch (item.getPlayStatus()) {
            case 1:
                holder.setText(R.id.status, "未开始");
                break;
            case 2:
                holder.setText(R.id.status, "直播中");
                break;
            case 3:
                holder.setText(R.id.status, "已结束");
                break;
            case 4:
                holder.setText(R.id.status, "回放");
                break;
            case 5:
                holder.setText(R.id.status, "预告");
                break;
            case 6:
                holder.setText(R.id.status, "测试");
                break;
        }
        handlerItemClick(holder, item);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recommend6;
    }
}
