/*
 * Shows media users as a horizontal strip of round avatars with names, framed by a header and a
 * footer. The type argument picks the request in getRequest, and loading starts in onCreate
 * through obtainData. createAdapter renders mData through an item adapter that is wrapped in a
 * header wrapper and then a load-more wrapper. A tap hands the tapped Media to an outside
 * listener, if one has been set.
 */
package com.garvanix.fragment.cycle.cycle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.recyclerview.RecyclerViewAdapter;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.recyclerview.wrapper.HeaderWrapper;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.base.CommonPageListFragment;
import com.garvanix.bean.Media;
import com.garvanix.bean.Model;
import com.garvanix.bean.PageData;

import io.reactivex.Observable;

public class MyFollowMediaUserFragment extends CommonPageListFragment<Media> {

    public static String TYPE = "type";
    /**
     * Defaults to 1, and getInt keeps 1 when the TYPE key is missing. Only the value 2 changes
     * which request is made.
     */
    private int type = 1;
    private View.OnClickListener mListener;

    private final RequestOptions options = RequestOptions.circleCropTransform();

    /**
     * The listener is read at click time, so it can be set before or after the rows are bound.
     * While it is null, taps do nothing.
     */
    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE, 1);
        }
        // Loading starts here, before the view has been created.
        obtainData(false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off, so new data comes from code-started loads and paging, not
        // from a pull gesture.
        mSwipeRefreshLayout.setEnabled(false);
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        RecyclerViewAdapter<Media> adapter = new RecyclerViewAdapter<Media>(mActivity, R.layout.item_follow_user, mData) {
            @Override
            public void convert(RecyclerViewHolder holder, Media item, int position) {
                Glide.with(MyFollowMediaUserFragment.this)
                        .load(item.getLogo())
                        .apply(options)
                        .into((ImageView) holder.getView(R.id.icon));
                holder.setText(R.id.content, item.getName());
                holder.itemView.setOnClickListener(view -> {
                    if (mListener != null) {
                        // The item is stored as the view tag before the callback, so the listener
                        // can read the tapped Media with getTag.
                        view.setTag(item);
                        mListener.onClick(view);
                    }
                });
            }
        };
        // The item adapter is wrapped twice: this wrapper adds the item_header_follow view, and
        // the outer one adds item_footer_follow.
        HeaderWrapper<Object> headerWrapper = new HeaderWrapper<Object>(adapter, 100) {
            @Override
            protected int getItemViewLayoutId() {
                return R.layout.item_header_follow;
            }
        };
        return new LoadMoreWrapper(headerWrapper, this) {
            @Override
            protected void convert(IMore progressHolder, RecyclerViewHolder holder) {

            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_footer_follow;
            }
        };
    }

    @Override
    protected Observable<Model<PageData<Media>>> getRequest(boolean tip, int page, int size) {
        // Type 2 asks listMcUser for a fixed page size of 100 and ignores size. Every other type
        // pages focusList with the given size.
        if (type == 2)
            return Api.create(ArticleApi.class).listMcUser(page, 100);
        return Api.create(ArticleApi.class).focusList(page, size);
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_follow_media;
    }
}
