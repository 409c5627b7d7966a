package com.garvanix.fragment.videoView;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garvanix.R;

/**
 * The plain full-page player of content_player: the standard player on the
 * video_layout_standard_custom1 layout, which has no extra controls.
 */
public class CustomVideoPlayer1 extends StandardGSYVideoPlayer {

    /**
     * The same three constructors as the superclass; XML inflation uses the one that takes attrs.
     */
    public CustomVideoPlayer1(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideoPlayer1(Context context) {
        super(context);
    }

    public CustomVideoPlayer1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // This layout alone sets which controls show; the class adds no behaviour.
        return R.layout.video_layout_standard_custom1;
    }
}
