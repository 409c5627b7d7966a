// Stand-in for Android-PickerView (com.contrarywind / com.bigkoo.pickerview, not served by any registry here): only the members this project calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the picked time when the time picker is confirmed. */
public interface OnTimeSelectListener {

    /** {@code v} is the view the picker was shown for; null, as this project shows it on its own. */
    void onTimeSelect(Date date, View v);
}
