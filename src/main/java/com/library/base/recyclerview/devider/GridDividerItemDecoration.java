package com.library.base.recyclerview.devider;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid: every column ends up the same width because each cell
 * gives up its share of the gaps. With includeEdge the same spacing also runs along the left,
 * right, top and bottom edges; without it only the gaps between cells get it.
 * Rows that span the whole grid (a wrapper's header, footer or load-more row) get no spacing.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridDividerItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // RecyclerView hands outRect in zeroed, so returning early leaves a view with no adapter
        // position, such as one being removed, without spacing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        int column;
        boolean firstRow;
        if (layoutManager instanceof GridLayoutManager && lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) lp;
            if (params.getSpanSize() >= mSpanCount) {
                return;
            }
            // The span index, not the position modulo the count, so columns stay right after a
            // header shifts positions.
            column = params.getSpanIndex();
            firstRow = isFirstRow(((GridLayoutManager) layoutManager).getSpanSizeLookup(), position);
        } else {
            // Other layout managers are treated as a plain grid of mSpanCount columns with one
            // span per cell.
            column = position % mSpanCount;
            firstRow = position < mSpanCount;
        }

        // Example with 2 columns and 10px: with edges each cell gets 10+5 or 5+10 on its sides,
        // without edges 0+5 or 5+0, so both columns keep the same width.
        if (mIncludeEdge) {
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (firstRow) {
                outRect.top = mSpacing;
            }
            // Bottom on every row plus top on the first row gives one spacing between rows and at
            // both ends.
            outRect.bottom = mSpacing;
        } else {
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Only later rows get a top, so there is no space above the first row or below the
            // last one.
            if (!firstRow) {
                outRect.top = mSpacing;
            }
        }
    }

    /**
     * A row is the first row of cells when nothing precedes it, or when the row before it is a
     * full-width one such as a header, so cells under a header line up like the first row.
     */
    private boolean isFirstRow(GridLayoutManager.SpanSizeLookup lookup, int position) {
        int group = lookup.getSpanGroupIndex(position, mSpanCount);
        int previous = position - 1;
        // Steps back past the cells in this row, leaving previous on the row before it, or at -1.
        while (previous >= 0 && lookup.getSpanGroupIndex(previous, mSpanCount) == group) {
            previous--;
        }
        return previous < 0 || lookup.getSpanSize(previous) >= mSpanCount;
    }
}
