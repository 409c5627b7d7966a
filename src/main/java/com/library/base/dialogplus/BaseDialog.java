/*
 * Base class for full-screen dialogs. onCreate inflates the layout the subclass names, sets it as
 * the content and applies the subclass's outside-touch policy. It then makes the window
 * transparent and edge-to-edge, and finally builds a FragmentViewHolder and binds ButterKnife
 * fields on this dialog to the inflated view. Subclasses supply the two abstract methods, and they
 * can use mViewHolder and bound views only after onCreate has run, which happens when the dialog
 * is first shown or created.
 */
package com.library.base.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.base.R;
import com.library.base.fragments.FragmentViewHolder;

public abstract class BaseDialog extends Dialog {

    public FragmentViewHolder mViewHolder;
    private Unbinder mUnBinder;

    public BaseDialog(Context context) {
        super(context, R.style.baseDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated with no parent because setContentView attaches it to the dialog
        // window.
        View view = LayoutInflater.from(getContext()).inflate(getContentLayoutResId(), null);
        // With the layout-fullscreen flags set below, this makes the root pad itself for the
        // status bar instead of drawing under it.
        view.setFitsSystemWindows(true);
        setContentView(view);

        setCanceledOnTouchOutside(canceledOnTouchOutside());
        setTransparentForWindow();

        mViewHolder = new FragmentViewHolder(view);
        // Binding happens after setContentView, so the fields resolve against the view that is
        // actually shown.
        mUnBinder = ButterKnife.bind(this, view);
    }

    private void setTransparentForWindow() {
        // The window fills the screen in both directions, and a dim amount of 0 leaves whatever is
        // behind it undarkened.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW);
        getWindow().setDimAmount(0f);
        // From API 21 the translucent-status flag is replaced by drawing the bar background, which
        // allows a transparent status bar color. API 19–20 fall back to the translucent flag, and
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public abstract int getContentLayoutResId();

    public abstract boolean canceledOnTouchOutside();

}
