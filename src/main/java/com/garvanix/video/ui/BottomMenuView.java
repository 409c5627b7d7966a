package com.garvanix.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bottom bar of a one-take recording screen (layout_bottom): progress, shutter and save. The
 * recording fragment wires its buttons; the view only names the bar for the binding.
 */
public class BottomMenuView extends FrameLayout {

    /**
     * Code creates the view through this constructor; layout inflation uses the one with
     * attributes.
     */
    public BottomMenuView(Context context) {
        super(context);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
