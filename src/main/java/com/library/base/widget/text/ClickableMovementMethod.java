package com.library.base.widget.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Movement method that only reacts to touches on ClickableSpans. Unlike LinkMovementMethod it
 * neither scrolls nor selects, and a touch outside a span is left unhandled, so a TextView inside a
 * list row lets the row take its clicks and long clicks. Set it both as the movement method and as
 * the view's touch listener: the listener still works after the view is made non-clickable.
 */
public class ClickableMovementMethod extends BaseMovementMethod implements View.OnTouchListener {

    private static ClickableMovementMethod sInstance;

    /**
     * One lazily created instance serves every TextView, since it keeps no per-view state.
     */
    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }

    /**
     * A down on a span is taken so the matching up arrives here; the span is clicked on the up
     * only if the finger is still on it.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves and cancels fall through unhandled.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return false;
        }
        ClickableSpan span = findSpan(widget, buffer, event);
        if (span == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            span.onClick(widget);
        }
        // Both the down and the up on a span are consumed, so the parent row sees neither.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // Text set as a plain String carries no spans, so there is nothing to click.
        if (!(text instanceof Spannable)) {
            return false;
        }
        return onTouchEvent(widget, (Spannable) text, event);
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    /**
     * Touches past the end of a line, or above or below the text, are not mapped to the nearest
     * character, so the blank space around a link does not click it.
     */
    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Layout coordinates: padding and compound drawables are subtracted and the scroll is
        // added.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (y < 0 || y > layout.getHeight()) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // getLineLeft and getLineRight bound the line's text, not the view's width.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap, only the first one returned is clicked.
        return spans.length == 0 ? null : spans[0];
    }
}
