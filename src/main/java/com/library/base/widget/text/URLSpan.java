package com.library.base.widget.text;

import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * URLSpan that keeps the text's own look: no underline and no link colour, so a colour span over
 * the same text decides how it is drawn. A click still opens the URL unless onClick is overridden.
 */
public class URLSpan extends android.text.style.URLSpan {

    public URLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so neither the link colour nor the underline is applied.
        ds.setUnderlineText(false);
    }
}
