package com.garvanix.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded length as a bar of segments: each finished segment in the fill colour with a gap
 * after it, then the running one, all out of the longest length allowed.
 */
public class SegProgressBar extends View {
    private final Paint fill = new Paint();
    private final Paint gap = new Paint();
    private List<Long> segments = new ArrayList<>();
    private long current;
    /**
     * Starts at 1, so a draw before setProgress never scales the width by a zero length.
     */
    private long max = 1;

    public SegProgressBar(Context context) {
        this(context, null);
    }

    public SegProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.parseColor("#367CD0"));
        gap.setColor(Color.WHITE);
    }

    /** Shows the finished segments and the running one (0 when none runs), in milliseconds. */
    public void setProgress(List<Long> segments, long current, long max) {
        // The list is copied, so the caller's later changes show only after the next call.
        this.segments = new ArrayList<>(segments);
        this.current = current;
        this.max = Math.max(1, max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per millisecond. For example, a width of 300 and a max of 15000 give 0.02, so a
        // 5000 ms segment is 100 px.
        float scale = (float) getWidth() / max;
        float x = 0;
        for (long s : segments) {
            canvas.drawRect(x, 0, x + s * scale, getHeight(), fill);
            x += s * scale;
            // The gap covers the last 2 px of the segment instead of following it, so the total
            // length stays to scale.
            canvas.drawRect(x - 2, 0, x, getHeight(), gap);
        }
        canvas.drawRect(x, 0, x + current * scale, getHeight(), fill);
    }
}
