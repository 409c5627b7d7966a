package com.library.base.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.recyclerview.base.ItemViewDelegate;
import com.library.base.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one list whose rows can have several layouts: each registered ItemViewDelegate is
 * one view type, and the view type of a row is the index of the first delegate that accepts it.
 * The list is held by reference, so callers change it and then call a notify method.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final Context mContext;
    protected final List<T> mDatas;
    /**
     * View types are the indexes into this list, so they stay small and never clash with the large
     * view types the wrappers use.
     */
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Order matters: delegates are asked in the order they were added. Returns this so several
     * delegates can be added in one chain.
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    /**
     * A row that no delegate accepts is a programming error, reported with its position rather
     * than left to fail later on a missing layout.
     */
    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Reached when no delegate accepts the row, including when none has been added.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates are only ever appended, so a view type handed out earlier still names the same
        // delegate.
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        return RecyclerViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
    }

    /**
     * The position passed in is used, not the holder's adapter position: when this adapter is
     * wrapped, the wrapper passes the index into this list while the holder sees the outer
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        T item = mDatas.get(position);
        // The delegate search runs again here, so isForViewType must give the same answer for a
        // row at create and at bind time, or the row binds against another delegate's layout.
        mDelegates.get(getItemViewType(position)).convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so RecyclerView then calls no other method that reads it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
