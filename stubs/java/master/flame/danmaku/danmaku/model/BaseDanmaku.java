// Stand-in for DanmakuFlameMaster (not served by any registry here): only the members this project calls.
package master.flame.danmaku.danmaku.model;

/**
 * One comment flying over the video.
 */
public class BaseDanmaku {

    /** What the comment says. */
    public CharSequence text;

    /** Whether it comes from the live chat rather than from a recording's comments. */
    public boolean isLive;
}
