// Stand-in for html-textview (org.sufficientlysecure.htmltextview, not served by any registry here): only the members this project calls.
package org.sufficientlysecure.htmltextview;

import android.text.method.LinkMovementMethod;

/**
 * Lets a TextView's ClickableSpans receive taps. One shared instance, as the method keeps no
 * per-view state.
 */
public class LocalLinkMovementMethod extends LinkMovementMethod {

    private static LocalLinkMovementMethod sInstance;

    public static LocalLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LocalLinkMovementMethod();
        }
        return sInstance;
    }
}
