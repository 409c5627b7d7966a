package com.library.base.softkeyinput;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 解决软键盘遮挡输入框的问题
 * <p>
 * The activities draw under the status bar (see BaseActivity#setTransparentForWindow), and then
 * adjustResize no longer shrinks the content when the soft keyboard opens, so an input at the
 * bottom stays behind the keyboard. This watches the visible part of the window and sizes the
 * activity's content to end at the keyboard's top edge, and back to its own height once the
 * keyboard closes.
 * </p>
 */
public class SoftKeyInputHidWidget {

    private final View mChild;
    private final int mOriginalHeight;
    private int mUsableHeightPrevious;

    /**
     * Call after the activity's content view is set. Fragments call this on every visit, so an
     * activity that is already watched is left as it is.
     */
    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0 || content.getTag() instanceof SoftKeyInputHidWidget) {
            return;
        }
        // The tag marks the content as watched; the layout listener keeps the instance reachable
        // from the view tree.
        content.setTag(new SoftKeyInputHidWidget(content.getChildAt(0)));
    }

    private SoftKeyInputHidWidget(View child) {
        mChild = child;
        // The declared height, e.g. MATCH_PARENT, not a measured one, so restoring it lets the
        // child fill the content again.
        mOriginalHeight = child.getLayoutParams().height;
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChild);
    }

    private void possiblyResizeChild() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        ((View) mChild.getParent()).getLocationOnScreen(location);
        // From the content's top edge down to the top of the keyboard, or to the screen's bottom.
        int usableHeight = visible.bottom - location[1];
        // Global layout fires on every pass, including the one requestLayout below starts;
        // skipping an unchanged height ends that loop.
        if (usableHeight == mUsableHeightPrevious) {
            return;
        }
        mUsableHeightPrevious = usableHeight;
        int rootHeight = mChild.getRootView().getHeight();
        ViewGroup.LayoutParams params = mChild.getLayoutParams();
        // A loss of more than a quarter of the window is the keyboard; less is only the navigation
        // bar, which the content already leaves room for.
        if (rootHeight - visible.bottom > rootHeight / 4) {
            // E.g. a 2000px window with the keyboard top at 1200 and the content top at 80: 800 >
            // 500, so the height becomes 1120.
            params.height = usableHeight;
        } else {
            params.height = mOriginalHeight;
        }
        mChild.requestLayout();
    }
}
