package com.garvanix.fragment.videoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garvanix.R;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The live screen's player: the custom player's controls plus a danmaku layer that shows the live
 * chat over the video. A live has no end to seek to, so its progress can be hidden.
 */
public class LiveVideoPlayer extends CustomVideoPlayer {

    /**
     * It has no initializer on purpose. init runs inside the super constructor, before field
     * initializers, and an initializer would wipe what init found.
     */
    private DanmakuView mDanmakuView;
    /**
     * true by default, and kept even with no danmaku view, so a toggle view set later reads the
     * right state.
     */
    private boolean mDanmaKuShow = true;
    /** The screen's own danmaku switch, kept selected while the danmaku shows. */
    private View mToggleView;

    public LiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up after super.init has built the view tree from getLayoutId. It is null if the
        // layout lacks danmaku_view, which every caller below checks.
        mDanmakuView = findViewById(R.id.danmaku_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_live;
    }

    public boolean isDanmaKuShow() {
        return mDanmaKuShow;
    }

    /** Shows or hides the danmaku layer; the comments are kept while hidden. */
    public void setDanmaKuShow(boolean danmaKuShow) {
        // The flag is stored first, so it holds even when the view or the toggle is missing.
        mDanmaKuShow = danmaKuShow;
        if (mDanmakuView != null) {
            if (danmaKuShow) {
                mDanmakuView.show();
            } else {
                mDanmakuView.hide();
            }
        }
        if (mToggleView != null) {
            mToggleView.setSelected(danmaKuShow);
        }
    }

    /** The switch outside the player that follows the danmaku state. */
    public void setToggleView(View toggleView) {
        mToggleView = toggleView;
        if (toggleView != null) {
            // Synced at once, so the switch is right before the first show or hide.
            toggleView.setSelected(mDanmaKuShow);
        }
    }

    /** Shows the seek bar and times for a recording, hides them for a live stream. */
    public void setShowProgess(boolean show) {
        // INVISIBLE, not GONE, keeps the space of the bar and times, so the other controls do not
        // shift between live and recorded.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        setViewShowState(findViewById(R.id.progress), visibility);
        setViewShowState(findViewById(R.id.current), visibility);
        setViewShowState(findViewById(R.id.total), visibility);
    }

    /**
     * Adds one chat message to the danmaku layer.
     *
     * @param isLive whether it comes from the live chat
     */
    public void addDanmaku(boolean isLive, String text) {
        // With no danmaku layer or a null text, the message is dropped.
        if (mDanmakuView == null || text == null) {
            return;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = text;
        danmaku.isLive = isLive;
        mDanmakuView.addDanmaku(danmaku);
    }
}
