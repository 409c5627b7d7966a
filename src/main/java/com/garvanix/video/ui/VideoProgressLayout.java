package com.garvanix.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the segment progress bar with its minimum-length and end marks laid over it.
 */
public class VideoProgressLayout extends FrameLayout {

    public VideoProgressLayout(Context context) {
        super(context);
    }

    public VideoProgressLayout(Context context, AttributeSet attrs) {
        // Layout inflation calls this constructor with the tag's attributes.
        super(context, attrs);
    }
}
