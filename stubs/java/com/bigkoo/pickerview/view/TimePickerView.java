// Stand-in for Android-PickerView (com.contrarywind / com.bigkoo.pickerview, not served by any registry here): only the members this project calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;

/** A built time picker: a dialog of wheels, see {@code TimePickerBuilder}. */
public class TimePickerView {

    private final Dialog mDialog;

    public TimePickerView(Dialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }
}
