/*
 * Decorates another adapter so that, while it has no items, the list shows one placeholder row
 * built from a layout the subclass supplies. Every call goes to the inner adapter except when the
 * inner count is zero; then the count, view type, holder creation and binding switch to the
 * placeholder. Subclasses fill the row in convert, or hide it by returning false from
 * isForViewType. The root adapter reference is pushed down the wrapper chain so that each layer
 * knows the outermost one.
 */
package com.library.base.recyclerview.wrapper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.recyclerview.base.RecyclerViewHolder;

public abstract class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IWrapper {
    /**
     * View type of the placeholder row. It differs from LoadMoreWrapper's type, so both can live
     * in one chain.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;
    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * Outermost adapter of the chain. It starts as this and is replaced when another wrapper wraps
     * this one.
     */
    private RecyclerView.Adapter mRootAdapter;

    /**
     * Stores the root and passes it on to the inner adapter when that adapter is also a wrapper,
     * so one call on the outermost layer reaches every layer below it.
     */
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
     * Only a plain adapter can be wrapped; each of the four wrapper types is rejected with
     * IllegalArgumentException. setRootAdapter runs after mInnerAdapter is assigned because it
     * reads that field.
     */
    public EmptyWrapper(RecyclerView.Adapter innerAdapter) {
        if (innerAdapter instanceof LoadMoreWrapper) {
            throw new IllegalArgumentException("LoadMoreWrapper unable to wrapper");
        }
        if (innerAdapter instanceof HeaderWrapper) {
            throw new IllegalArgumentException("HeaderWrapper unable to wrapper");
        }
        if (innerAdapter instanceof FooterWrapper) {
            throw new IllegalArgumentException("FooterWrapper unable to wrapper");
        }
        if (innerAdapter instanceof EmptyWrapper) {
            throw new IllegalArgumentException("EmptyWrapper unable to wrapper");
        }
        mInnerAdapter = innerAdapter;
        setRootAdapter(this);
    }

    protected abstract int getItemViewLayoutId();

    protected void convert(RecyclerViewHolder holder, int position) {

    }

    /**
     * Override to return false to suppress the placeholder; an empty inner adapter then gives a
     * count of zero.
     */
    protected boolean isForViewType() {
        return true;
    }

    /**
     * Ignores position: when the inner adapter is empty the placeholder is the only row, so any
     * position asked about is that row.
     */
    private boolean isCurrentItem(int position) {
        return mInnerAdapter.getItemCount() == 0 && isForViewType();
    }

    @Override
    public int getItemCount() {
        int itemCount = mInnerAdapter.getItemCount();
        // An inner count of 0 gives 1 placeholder row, or 0 if the placeholder is suppressed; an
        // inner count of 7 passes through as 7.
        return itemCount == 0 ? (isForViewType() ? 1 : 0) : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (isCurrentItem(position)) {
            return ITEM_TYPE_EMPTY;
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return RecyclerViewHolder.createViewHolder(parent.getContext(), parent, getItemViewLayoutId());
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // In a grid the placeholder fills every span. Other rows keep the span from the
                // lookup that was in place before, or 1 if there was none.
                return isCurrentItem(position) ? layoutManager.getSpanCount() : (oldLookup != null ? oldLookup.getSpanSize(position) : 1);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // The inner adapter is notified first; the placeholder is then made full-span through
        // WrapperUtils.
        if (isCurrentItem(holder.getLayoutPosition())) {
            WrapperUtils.setFullSpan(holder);
        }
    }

}
