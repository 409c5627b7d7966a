package com.garvanix.base;

import com.garvanix.bean.Model;
import com.library.base.fragments.extend.BaseListFragment;

import java.util.List;

/**
 * 不分页列表的基类: one reply, {@code Model<List<T>>}, holds the whole list. The page arguments
 * handed to getRequest can be ignored, no scroll listener asks for more, and the load-more row
 * reports that nothing follows.
 */
public abstract class CommonUnPageListFragment<T> extends BaseListFragment<Model<List<T>>, List<T>, T> {

    @Override
    public boolean isPaged() {
        return false;
    }

    /**
     * The reply is the whole list, so it replaces the rows shown even when it was not asked for as
     * a refresh; appending would show every row twice.
     */
    @Override
    protected void addDataToList(Model<List<T>> model, boolean isRefresh) {
        mData.clear();
        List<T> rows = model.getData();
        if (rows != null) {
            mData.addAll(rows);
        }
        // The adapter is told at once, because the rows were cleared and refilled in one step; see
        // ListRows.
        ListRows.changed(mRecyclerView);
    }

    @Override
    protected boolean checkHasMore(Model<List<T>> model) {
        // The whole list came in one reply, so the footer always shows the end.
        return false;
    }
}
