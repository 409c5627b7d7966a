package com.library.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that is as tall as all its items, for short lists placed inside a scrolling parent;
 * the parent does the scrolling, so nested scrolling is turned off.
 */
public class NoScrollerRecyclerView extends RecyclerView {

    public NoScrollerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NoScrollerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoScrollerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    /**
     * The largest size a MeasureSpec can carry, as AT_MOST, lets the layout manager lay out every
     * item.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
