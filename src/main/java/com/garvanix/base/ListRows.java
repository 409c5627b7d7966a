package com.garvanix.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list's adapter at once that its rows changed. BaseListFragment clears the rows on refresh
 * and adds a reply's rows in one step, but redraws the list only when its posted status arrives, a
 * turn of the main loop later; a layout pass in between would find the row count changed without
 * notice, which RecyclerView rejects.
 */
final class ListRows {

    private ListRows() {
    }

    /**
     * @param recyclerView the list, null once its view is gone (the rows are then shown when the
     *                     view is made again)
     */
    static void changed(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // The whole set is reported because rows may have been cleared and refilled in one
            // step, which leaves no single range to report.
            adapter.notifyDataSetChanged();
        }
    }
}
