/*
 * Builds a blocking overlay with the DialogPlus library from the dialog_blocking layout. Both the
 * content and the overlay backgrounds are transparent, and the dialog is centered, wrap-content
 * sized, has no margins and cannot be cancelled. The two factories differ only in whether the
 * dialog is shown before it is returned. BlockDialog provides the same pair of factories on a
 * plain Dialog.
 */
package com.library.base.dialogplus;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.library.base.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

@Deprecated
public class Dialogs {


    @Deprecated
    public static DialogPlus blockingDialog(Context context) {
        // setCancelable(false) means the user cannot dismiss the overlay, so the caller must keep
        // the returned instance to dismiss it.
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_blocking))
                .setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialogPlus.show();
        return dialogPlus;
    }

    @Deprecated
    public static DialogPlus blockingDialog(Context context, boolean value) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_blocking))
                .setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // With value false the dialog is built but not shown, and the caller shows it later.
        if (value){
            dialogPlus.show();
        }
        return dialogPlus;
    }


}
