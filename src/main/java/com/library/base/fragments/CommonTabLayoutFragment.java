package com.library.base.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.base.R;

/**
 * A row of tabs over a pager of child fragments; subclasses only say how many pages there are,
 * their titles and the fragment for each. The pager adapter is the plain FragmentPagerAdapter,
 * which sets the user-visible hint that BaseFragment turns into its visibility callbacks.
 */
public abstract class CommonTabLayoutFragment extends BaseFragment {

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.default_content_tab_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The child fragment manager keeps the pages with this fragment, so they are restored with
        // it instead of being created twice.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // When the child manager restores a page, the adapter reuses it and this is not
                // called again for that position.
                return CommonTabLayoutFragment.this.getItem(position);
            }

            @Override
            public int getCount() {
                // A change in the count needs notifyDataSetChanged on the adapter before the pager
                // sees it.
                return CommonTabLayoutFragment.this.getCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return CommonTabLayoutFragment.this.getPageTitle(position);
            }
        });
        // The tabs take their text from getPageTitle through the adapter set above and follow the
        // pager's selection.
        tabLayout.setupWithViewPager(viewPager);
    }

    protected abstract CharSequence getPageTitle(int position);

    /**
     * Called once per page; the pager adapter keeps the fragment afterwards.
     */
    protected abstract Fragment getItem(int position);

    protected abstract int getCount();
}
