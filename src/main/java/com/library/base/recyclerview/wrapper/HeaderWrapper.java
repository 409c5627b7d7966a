/*
 * Decorates another adapter by putting one extra row in front of its items, using a layout the
 * subclass supplies and a view type the caller chooses. Position 0 is the header; every later
 * position is shifted down by the header count before it reaches the inner adapter. Subclasses
 * bind the row in convert and can remove it through isForViewType, which also makes the shift
 * zero. The span and full-span checks ask the root adapter for a row's type instead of testing the
 * position directly.
 */
package com.library.base.recyclerview.wrapper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.recyclerview.base.RecyclerViewHolder;

public abstract class HeaderWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IWrapper {
    /**
     * Outermost adapter in the chain. The span and attach checks read it, so it must be set before
     * the adapter is attached; the constructor sets it.
     */
    private RecyclerView.Adapter mRootAdapter;
    private final RecyclerView.Adapter mInnerAdapter;
    private final int mItemViewType;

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
     * Wrapping a LoadMoreWrapper is refused; any other adapter is accepted. mInnerAdapter must be
     * assigned before setRootAdapter reads it.
     */
    public HeaderWrapper(RecyclerView.Adapter innerAdapter, int itemViewType) {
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
        return position == 0 && isForViewType();
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (isForViewType() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isCurrentItem(position)) {
            return mItemViewType;
        }
        // With a header, position 3 maps to inner position 2; with the header suppressed,
        // positions pass through unchanged.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isCurrentItem(position)) {
            convert((RecyclerViewHolder) holder, position);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    private int getHeadersCount() {
        // Size of the index shift applied to inner positions: 1 when the header is shown,
        // otherwise 0.
        return isForViewType() ? 1 : 0;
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
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, (layoutManager, oldLookup, position) -> {
            // The type is read from the root adapter, so the check works on positions of the
            // outermost layer; a match makes the row fill the whole grid width.
            if (mRootAdapter.getItemViewType(position) == mItemViewType) {
                return layoutManager.getSpanCount();
            }
            return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // The same type test through the root adapter decides whether the attached holder is made
        // full-span.
        if (mRootAdapter.getItemViewType(holder.getLayoutPosition()) == mItemViewType) {
            WrapperUtils.setFullSpan(holder);
        }
    }

}
