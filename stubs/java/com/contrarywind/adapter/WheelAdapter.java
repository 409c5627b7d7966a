// Stand-in for Android-PickerView (com.contrarywind / com.bigkoo.pickerview, not served by any registry here): only the members this project calls.
package com.contrarywind.adapter;

/** The items of a {@code WheelView}. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
