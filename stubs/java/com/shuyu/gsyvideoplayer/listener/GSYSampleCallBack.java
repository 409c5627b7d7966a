// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this project calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * A callback that ignores every report, so that callers override only the ones they need.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
