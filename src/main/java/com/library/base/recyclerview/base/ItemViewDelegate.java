package com.library.base.recyclerview.base;

/**
 * One row type of a MultiItemTypeAdapter; the first delegate whose isForViewType returns true
 * supplies the layout and binds the row.
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    /**
     * Called on every view-type query and again on each bind; keep it cheap and stable.
     */
    boolean isForViewType(T item, int position);

    void convert(RecyclerViewHolder holder, T item, int position);
}
