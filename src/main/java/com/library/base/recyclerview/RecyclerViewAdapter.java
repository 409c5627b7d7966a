/*
 * Registers, in the constructor, a single delegate whose layout is the given id and whose binding
 * goes to the subclass's convert, so every row gets view type 0.
 */
package com.library.base.recyclerview;

import android.content.Context;

import com.library.base.recyclerview.base.ItemViewDelegate;
import com.library.base.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * Single-layout adapter: a MultiItemTypeAdapter with one delegate that accepts every row, so
 * subclasses only supply convert.
 */
public abstract class RecyclerViewAdapter<T> extends MultiItemTypeAdapter<T> {

    public RecyclerViewAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Since this delegate is first and accepts all rows, any delegate added later is
                // never chosen.
                return true;
            }

            @Override
            public void convert(RecyclerViewHolder holder, T item, int position) {
                // Qualified so it calls the adapter's convert rather than this delegate's own,
                // which would recurse.
                RecyclerViewAdapter.this.convert(holder, item, position);
            }
        });
    }

    protected abstract void convert(RecyclerViewHolder holder, T t, int position);
}
