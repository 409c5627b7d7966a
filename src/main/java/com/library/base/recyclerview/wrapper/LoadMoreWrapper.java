/*
 * Adds a status row after another adapter's items and drives paged loading through an IMore
 * source. IMore reports whether more data exists and whether a load is running or has failed, and
 * it starts the next load. The row's text and click behaviour are rebuilt from the IMore state on
 * every bind, so the row changes only when it is rebound. EndlessScrollListener separately calls
 * loadMore when a downward scroll stops near the end of the list. Unlike the other wrappers, it
 * accepts any adapter as its inner one.
 */
package com.library.base.recyclerview.wrapper;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.R;
import com.library.base.recyclerview.base.RecyclerViewHolder;

public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IWrapper {
    /**
     * View type of the status row, kept distinct from EmptyWrapper's type.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    private RecyclerView.Adapter mInnerAdapter;
    private final IMore mMore;
    private RecyclerView.Adapter mRootAdapter;

    @Override
    public void setRootAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> rootAdapter) {
        mRootAdapter = rootAdapter;
        if (mInnerAdapter instanceof IWrapper) {
            ((IWrapper) mInnerAdapter).setRootAdapter(rootAdapter);
        }
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getRootAdapter() {
        return mRootAdapter;
    }

    public LoadMoreWrapper(RecyclerView.Adapter innerAdapter, IMore more) {
        this.mMore = more;
        this.mInnerAdapter = innerAdapter;
        setRootAdapter(this);
    }

    /**
     * Default layout. It needs a view with id footer_text; without one, convert leaves the row
     * untouched.
     */
    protected int getItemViewLayoutId() {
        return R.layout.default_item_footer;
    }

    protected boolean isForViewType() {
        return true;
    }

    /**
     * The order of checks sets priority: loading comes before error, and error comes before the
     * more and no-more cases. Only the error state makes the row clickable, and a tap retries
     * through loadMore; the loading and no-more states clear the listener.
     */
    protected void convert(IMore more, RecyclerViewHolder holder) {
        TextView textView = holder.getView(R.id.footer_text);
        if (textView == null) {
            return;
        }
        // While a load is running, the row shows a loading message and ignores taps, so a second
        // load cannot start from it.
        if (more.isLoading()) {
            textView.setText("加载中...");
            holder.itemView.setOnClickListener(null);
        } else {
            if (more.isError()) {
                textView.setText("点击加载更多");
                holder.itemView.setOnClickListener(v -> more.loadMore());
            } else {
                if (more.hasMore()) {
                    // When more data remains, the row prompts the user to release to load, and the
                    // click listener is left unchanged.
                    textView.setText("松开手加载更多...");
                } else {
                    textView.setText("没有更多了");
                    holder.itemView.setOnClickListener(null);
                }
            }
        }
    }

    private boolean isCurrentItem(int position) {
        // Example: with 10 inner rows, position 10 is the status row.
        return position >= mInnerAdapter.getItemCount() && isForViewType();
    }

    @Override
    public int getItemCount() {
        // The count includes the status row even when the inner adapter is empty.
        return mInnerAdapter.getItemCount() + (isForViewType() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isCurrentItem(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isCurrentItem(position)) {
            convert(mMore, (RecyclerViewHolder) holder);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return RecyclerViewHolder.createViewHolder(parent.getContext(), parent, getItemViewLayoutId());
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                return isCurrentItem(position) ? layoutManager.getSpanCount() : (oldLookup != null ? oldLookup.getSpanSize(position) : 1);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        if (isCurrentItem(holder.getLayoutPosition())) {
            WrapperUtils.setFullSpan(holder);
        }
    }

    /**
     * Scroll listener that asks IMore for the next page once the user has scrolled down and the
     * list stops near its end.
     */
    public static class EndlessScrollListener extends RecyclerView.OnScrollListener {
        /**
         * How close to the end, in rows, the last visible row must be. Values of zero or less fall
         * back to 3.
         */
        private int mUnVisibleItemsToLoadMore = 3;
        private IMore mMore;
        /**
         * Set on every onScrolled call: true only after a downward move. It is cleared once a load
         * starts, so one scroll triggers at most one load.
         */
        private boolean canLoad = false;

        public EndlessScrollListener(int unVisibleItemToLoadMore, IMore more) {
            this.mUnVisibleItemsToLoadMore = unVisibleItemToLoadMore;
            if (unVisibleItemToLoadMore <= 0) {
                this.mUnVisibleItemsToLoadMore = 3;
            }
            this.mMore = more;
        }

        public EndlessScrollListener(IMore more) {
            this(3, more);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only when scrolling has stopped, and only if IMore reports more data, no
            // running load and no error.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (canLoad
                        && mMore.hasMore()
                        && !mMore.isLoading()
                        && !mMore.isError()) {
                    // The cast requires a LinearLayoutManager or a subclass such as
                    // GridLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The count comes from the adapter set on the RecyclerView, status row
                    // included. Example: with 20 rows and a threshold of 3, a load starts once the
                    // last visible position is 17 or more.
                    if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - mUnVisibleItemsToLoadMore) {
                        mMore.loadMore();
                        canLoad = false;
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // only a downward scroll may trigger loading once scrolling stops
            this.canLoad = dy > 0;
        }

    }

    /**
     * Source of paging state that both the status row and the scroll listener read.
     */
    public interface IMore {

        boolean hasMore();

        boolean isLoading();

        boolean isError();

        void loadMore();

    }
}
