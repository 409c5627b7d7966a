// Stand-in for html-textview (org.sufficientlysecure.htmltextview, not served by any registry here): only the members this project calls.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows HTML through Android's own {@link Html#fromHtml} parser, so the tags it
 * knows (text styles, links, img) render and images come from the caller's getter.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Renders {@code html}; {@code imageGetter} may be null, then images show as placeholders.
     * Links become tappable, as in the real view.
     */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }
}
