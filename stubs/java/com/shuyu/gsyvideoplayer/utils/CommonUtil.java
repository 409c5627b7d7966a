// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this project calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Screen measures for players and their lists.
 */
public class CommonUtil {

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Converts dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The activity behind a view's context, which may be wrapped (e.g. in a theme wrapper); null
     * when there is none. The stand-in's player and manager use it to tell screens apart.
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
