package com.garvanix.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab screen, each a fragment with its tab title, in the order they were added;
 * TabLayout.setupWithViewPager reads the titles from here.
 *
 * <p>It is the plain FragmentPagerAdapter, which sets the user-visible hint on the pages: BaseFragment
 * turns that hint into onFragmentResume/onFragmentPause, which the pages use to start and stop
 * their work (e.g. pausing videos) as tabs change.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<CharSequence> mTitles = new ArrayList<>();

    /**
     * The one-argument constructor keeps the user-visible-hint behaviour the class comment relies
     * on; it is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public FragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds a page at the end. Pages are meant to be added before the adapter is set on its pager;
     * one added later is announced to the pager too.
     */
    public void addFragment(CharSequence title, @NonNull Fragment fragment) {
        // Titles and fragments are added together, so one index names the same page in both lists.
        mTitles.add(title);
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null when the page was added with a null title.
        return mTitles.get(position);
    }
}
