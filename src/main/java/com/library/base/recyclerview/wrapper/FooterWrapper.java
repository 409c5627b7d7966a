/*
 * Decorates another adapter by adding one extra row after its items, drawn from a layout the
 * subclass supplies and reported under a view type the caller chooses. Positions below the inner
 * count go straight to the inner adapter with unchanged indexes; the position just past them is
 * the footer. Subclasses bind the row in convert and can drop it by returning false from
 * isForViewType. The root adapter is pushed down the chain in the same way as in the other
 * wrappers.
 */
package com.library.base.recyclerview.wrapper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.recyclerview.base.RecyclerViewHolder;

public abstract class FooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IWrapper {
    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * View type of the footer, chosen by the caller. onCreateViewHolder treats any request with
     * this type as the footer, so it must not match a type the inner adapter returns.
     */
    private final int mItemViewType;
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

    /**
     * Wrapping a LoadMoreWrapper is refused, so a load-more row can only sit outside the footer.
     * Any other adapter, including another wrapper, is accepted.
     */
    public FooterWrapper(RecyclerView.Adapter innerAdapter, int itemViewType) {
        if (innerAdapter instanceof LoadMoreWrapper) {
            throw new IllegalArgumentException("LoadMoreWrapper unable to wrapper");
        }
        mInnerAdapter = innerAdapter;
        this.mItemViewType = itemViewType;
        setRootAdapter(this);
    }

    protected abstract int getItemViewLayoutId();

    protected void convert(RecyclerViewHolder holder, int position) {

    }

    protected boolean isForViewType() {
        return true;
    }

    private boolean isCurrentItem(int position) {
        // With 5 inner items, positions 0 to 4 are inner rows and position 5 is the footer.
        return position >= mInnerAdapter.getItemCount() && isForViewType();
    }

    @Override
    public int getItemCount() {
        // Adds one row unless the footer is suppressed; an empty inner adapter still shows the
        // footer alone at position 0.
        return mInnerAdapter.getItemCount() + (isForViewType() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isCurrentItem(position)) {
            return mItemViewType;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isCurrentItem(position)) {
            convert((RecyclerViewHolder) holder, position);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == mItemViewType) {
            return RecyclerViewHolder.createViewHolder(parent.getContext(), parent, getItemViewLayoutId());
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // The footer row spans the full width of the grid. Other rows use the previous
                // lookup, or take one span if there was none.
                return isCurrentItem(position) ? layoutManager.getSpanCount() : (oldLookup != null ? oldLookup.getSpanSize(position) : 1);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // The inner adapter is notified first, then the footer holder is made full-span.
        if (isCurrentItem(holder.getLayoutPosition())) {
            WrapperUtils.setFullSpan(holder);
        }
    }

}
