package com.garvanix.fragment.videoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garvanix.R;

/**
 * The detail screens' player (videos, topic videos, community posts): the standard player on the
 * video_layout_standard_custom layout, whose start button shows play or pause by the state.
 */
public class CustomVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * The constructors mirror the superclass's, so the player can be built from code or inflated
     * from XML with attrs.
     */
    public CustomVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Every view this player looks up, the start button among them, comes from this layout.
        return R.layout.video_layout_standard_custom;
    }

    /**
     * A start button that is not an ImageView is left as the layout draws it.
     */
    @Override
    protected void updateStartImage() {
        // Only a playing video offers pause; every other state (idle, paused, ended, failed)
        // offers play.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.ic_pause : R.drawable.ic_video_play);
        }
    }
}
