package com.library.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that is as tall as its page, for article bodies placed in a list header or a scrolling
 * parent, which then scrolls the page together with the views around it.
 */
public class NoScrollerWebView extends WebView {

    public NoScrollerWebView(Context context) {
        super(context);
    }

    public NoScrollerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The largest size a MeasureSpec can carry, as AT_MOST, makes WebView take its content height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits and its size in the lower 30, so the
        // size is shifted down by two to fit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
