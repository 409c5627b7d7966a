/*
 * Lets stacked adapter wrappers share a reference to the outermost adapter, which is passed down
 * through each layer.
 */
package com.library.base.recyclerview.wrapper;

import androidx.recyclerview.widget.RecyclerView;

public interface IWrapper {

    void setRootAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter);

    RecyclerView.Adapter<RecyclerView.ViewHolder> getRootAdapter();
}
