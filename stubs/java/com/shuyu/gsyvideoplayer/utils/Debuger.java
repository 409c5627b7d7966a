// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this project calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * The player's debug log.
 */
public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        // Logs every call in this stub, unlike the library's Debuger, which logs only after
        // debugging has been turned on.
        Log.d(TAG, log);
    }
}
