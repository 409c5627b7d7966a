// Stand-in for Android-PickerView (com.contrarywind / com.bigkoo.pickerview, not served by any registry here): only the members this project calls.
package com.contrarywind.listener;

/** Told the new index when the user turns a {@code WheelView} to another item. */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
