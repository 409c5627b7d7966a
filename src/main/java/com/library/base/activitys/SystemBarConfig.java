package com.library.base.activitys;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * Heights of the system status bar and of the toolbar (the theme's actionBarSize), read once when
 * the activity's content view is set, so the top bar and the padded content line up.
 */
public class SystemBarConfig {
    private final int mStatusBarHeight;
    private final int mToolBarHeight;

    public SystemBarConfig(Activity activity) {
        // The platform dimension is looked up by name; when it is missing, the id is 0 and the
        // height is 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        TypedArray array = activity.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        // A theme without actionBarSize gives 0.
        mToolBarHeight = array.getDimensionPixelSize(0, 0);
        // The value is already read into the field; the array has to be recycled after use.
        array.recycle();
    }

    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    public int getToolBarHeight() {
        return mToolBarHeight;
    }
}
