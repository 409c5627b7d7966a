package com.garvanix.base;

import com.garvanix.bean.Model;
import com.garvanix.bean.PageData;
import com.library.base.fragments.extend.BaseListFragment;

import java.util.List;

/**
 * 分页列表的基类: each reply is one page of rows, {@code Model<PageData<T>>}. BaseListFragment asks
 * for page 1 on refresh and the next page on load-more; each page's rows are appended to mData.
 * The server sends no total, so a page shorter than the page size asked for is the last one.
 */
public abstract class CommonPageListFragment<T> extends BaseListFragment<Model<PageData<T>>, PageData<T>, T> {

    @Override
    protected void addDataToList(Model<PageData<T>> model, boolean isRefresh) {
        List<T> rows = rowsOf(model);
        if (rows != null) {
            mData.addAll(rows);
        }
        // The adapter is notified at once, before the posted status redraws the list; see
        // ListRows.
        ListRows.changed(mRecyclerView);
    }

    @Override
    protected boolean checkHasMore(Model<PageData<T>> model) {
        List<T> rows = rowsOf(model);
        // For example, with page size 10, a page of 10 rows means more may follow and a page of 7
        // ends the list. A full last page costs one more, empty request.
        return rows != null && rows.size() >= getPageSize();
    }

    /**
     * The page's rows, or null when the reply carried no page or the page no list.
     */
    private List<T> rowsOf(Model<PageData<T>> model) {
        PageData<T> page = model.getData();
        return page == null ? null : page.getResultList();
    }
}
