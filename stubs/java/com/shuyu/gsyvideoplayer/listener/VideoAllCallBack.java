// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this project calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * What a player reports about its video. Each call gets the video's url, then the title and the
 * player that reports it.
 */
public interface VideoAllCallBack {

    /** The video is ready and starts playing. */
    void onPrepared(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** The player went full screen; objects[0] is the title. */
    void onEnterFullscreen(String url, Object... objects);

    /** The player left full screen; objects[0] is the title. */
    void onQuitFullscreen(String url, Object... objects);
}
