/*
 * Hosts a fragment in R.id.activity_content of the common layout and turns the window transparent,
 * so content can sit behind the status bar. The top bar lives in a ViewStub that is inflated the
 * first time any bar getter or overlay setter is called. After that, setTopBarOverlay adjusts the
 * content container's top padding to place content below the bars or beneath them.
 */
package com.library.base.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;

import com.library.base.R;

public class CommonActivity extends FragmentActivity {
    private ViewGroup mContentContainer;
    View mStatusBar;
    ViewStub mStubTopBar;
    ViewGroup mTopBar;
    Toolbar mToolBar;
    ViewGroup mToolBarContainer;
    View mShadow;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Kept for the overlay setters, which return early while it is still null.
        mContentContainer = findViewById(R.id.activity_content);
        setTransparentForWindow();
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_common;
    }
    public View getStatusBar() {
        ensureTopBar();
        return mStatusBar;
    }

    public Toolbar getToolBar() {
        ensureTopBar();
        return mToolBar;
    }

    public ViewGroup getTopBar() {
        ensureTopBar();
        return mTopBar;
    }

    public ViewGroup getToolBarContainer() {
        ensureTopBar();
        return mToolBarContainer;
    }

    public View getShadow() {
        ensureTopBar();
        return mShadow;
    }

    /**
     * With overlay off, the top padding is status-bar height plus toolbar height, for example 24 +
     * 56 = 80 px; with overlay on it is zero, so content runs under both bars.
     */
    public void setTopBarOverlay(boolean overly) {
        ensureTopBar();
        if (mContentContainer == null)
            return;
        if (overly) {
            mContentContainer.setPadding(0, 0, 0, 0);
        } else {
            mContentContainer.setPadding(0, 0 //
                    + mSystemBarConfig.getStatusBarHeight()//
                    + mSystemBarConfig.getToolBarHeight(), 0, 0);
        }
        mStatusBar.getLayoutParams().height = mSystemBarConfig.getStatusBarHeight();
        mStatusBar.requestLayout();
    }
    public void setTopBarOverlay(boolean overly,boolean hasNotch) {
        ensureTopBar();
        if (mContentContainer == null)
            return;
        // With a notch the content starts at the very top; without one only the status-bar height
        // is reserved, so content slides under the toolbar alone.
        if (overly) {
            if(hasNotch){
                mContentContainer.setPadding(0, 0, 0, 0);
            }else{
                mContentContainer.setPadding(0,  mSystemBarConfig.getStatusBarHeight(), 0, 0);
            }
        } else {
            mContentContainer.setPadding(0, 0 //
                    + mSystemBarConfig.getStatusBarHeight()//
                    + mSystemBarConfig.getToolBarHeight(), 0, 0);
        }
        // The placeholder view is sized to the real status bar height, so the toolbar sits just
        // below it.
        mStatusBar.getLayoutParams().height = mSystemBarConfig.getStatusBarHeight();
        mStatusBar.requestLayout();
    }

    private void ensureTopBar() {
        // A ViewStub can be inflated only once, so the non-null top bar marks it as done.
        if (mTopBar != null)
            return;
        // mTopBar is assigned before setTopBarOverlay runs below, so that call's own ensureTopBar
        // returns at once instead of recursing.
        mTopBar = (ViewGroup) (mStubTopBar = (ViewStub) findViewById(R.id.top_bar_stub)).inflate();
        mStatusBar = mTopBar.findViewById(R.id.status_bar);
        mToolBarContainer = mTopBar.findViewById(R.id.tool_bar_container);
        mToolBar = (Toolbar) mToolBarContainer.findViewById(R.id.tool_bar);
        mShadow = mToolBarContainer.findViewById(R.id.tool_bar_shadow);
        setTopBarOverlay(false);
    }

}
