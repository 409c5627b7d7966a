/*
 * Contract for one list row type: its layout, when it applies, and binding.
 */
package com.library.base.listview.base;

import com.library.base.listview.ViewHolder;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
