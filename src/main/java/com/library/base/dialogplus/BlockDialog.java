/*
 * A full-screen, transparent blocking dialog that shows the dialog_blocking layout. It can only be
 * obtained through the static showDialog factories because the constructor is private. onCreate
 * inflates the fixed layout, turns off cancel-on-outside-touch and applies the same transparent
 * edge-to-edge window setup as BaseDialog.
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

import com.library.base.R;

//全屏对话框

public class BlockDialog extends Dialog {


    /**
     * Creates the dialog and shows it at once. The returned instance is what the caller later
     * dismisses.
     */
    public static BlockDialog showDialog(Context context) {
        BlockDialog dialog = new BlockDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * When value is false the dialog is returned unshown, so the caller decides when to call
     * show().
     */
    public static BlockDialog showDialog(Context context, boolean value) {
        BlockDialog dialog = new BlockDialog(context);
        if(value){
            dialog.show();
        }
        return dialog;
    }


    private BlockDialog(Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_blocking, null);
        view.setFitsSystemWindows(true);
        setContentView(view);

        // Only outside touches are blocked. setCancelable is left at the Dialog default, so the
        // back key keeps its normal behavior.
        setCanceledOnTouchOutside(false);
        setTransparentForWindow();

    }

    /**
     * Same window setup as BaseDialog: full-screen, no dim, and a transparent status bar on API
     * 21+, or a translucent status bar on API 19–20.
     */
    private void setTransparentForWindow() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW);
        getWindow().setDimAmount(0f);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
