package com.garvanix.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bottom bar of a segmented recording screen (layout_seg_bottom): like {@link BottomMenuView}
 * with a button that deletes the last segment.
 */
public class BottomSegMenuView extends FrameLayout {

    public BottomSegMenuView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor; without it the tag in layout_seg_bottom could not
     * inflate.
     */
    public BottomSegMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
