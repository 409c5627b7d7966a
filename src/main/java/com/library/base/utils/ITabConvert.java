/*
 * Lets a caller supply a pager title resource id and fill in the tab at a given index from typed
 * data.
 */
package com.library.base.utils;

import com.google.android.material.tabs.TabLayout;
import com.library.base.fragments.FragmentViewHolder;

public interface ITabConvert<DATA> {
    int getPagerTitleResId();

    void convertPagerTitle(TabLayout tabLayout, FragmentViewHolder holder, DATA data, int index);
}
