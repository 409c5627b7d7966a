package com.library.base.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan drawn centred on the middle of the text line instead of sitting on the baseline, so
 * badges and stickers line up with the characters beside them. The drawable must have its bounds
 * set; they give the size.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    /**
     * The alignment is kept for getVerticalAlignment, but drawing always centres the image.
     */
    public VerticalImageSpan(@NonNull Drawable drawable, @NonNull String source, int verticalAlignment) {
        super(drawable, source, verticalAlignment);
    }

    /**
     * Grows the line's metrics when the image is taller than the text, keeping the image centred,
     * so it is not clipped by the lines above and below.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.descent - fontMetrics.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // Offsets are from the baseline, and ascent is negative. Ascent -40 and descent 10
            // give a font height of 50 and a centre at -15.
            int centerY = fontMetrics.ascent + fontHeight / 2;

            // With that centre, a 60 px image reaches -45 above and 15 below, so ascent becomes
            // -45 and descent 15. Top and bottom are kept at least as far out.
            fm.ascent = Math.min(fontMetrics.ascent, centerY - drawableHeight / 2);
            fm.top = Math.min(fontMetrics.top, fm.ascent);
            fm.descent = Math.max(fontMetrics.descent, centerY + drawableHeight / 2);
            fm.bottom = Math.max(fontMetrics.bottom, fm.descent);
        }
        // The advance is the bounds' right edge, so it equals the image width only when the bounds
        // start at 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // y is the baseline; the text's middle lies halfway between ascent and descent from it.
        int transY = y + (fontMetrics.ascent + fontMetrics.descent) / 2
                - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
