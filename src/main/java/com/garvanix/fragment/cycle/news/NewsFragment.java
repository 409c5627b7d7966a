/*
 * Shows one channel's sub-channels as swipeable pages under a scrollable tab strip. The parent
 * Channel arrives as a serialized fragment argument in onCreate. The view binding is captured when
 * the base class reports the content view. onViewCreated then builds one ArticleListFragment page
 * per child channel and links the pager to the tabs.
 */
package com.garvanix.fragment.cycle.news;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.base.fragments.BaseFragment;
import com.garvanix.R;
import com.garvanix.bean.Channel;
import com.garvanix.databinding.ContentNewsBinding;
import com.garvanix.fragment.FragmentAdapter;
import com.garvanix.fragment.home.ArticleListFragment;

public class NewsFragment extends BaseFragment {
    /**
     * Argument key under which callers store the parent Channel, which must be Serializable for
     * getSerializable to return it.
     */
    public static final String CHANNEL = "channel";
    private ContentNewsBinding bind;
    private Channel mChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mChannel stays null, and nothing else in this class sets it.
        if (getArguments() != null) {
            mChannel = (Channel)getArguments().getSerializable(CHANNEL);
        }
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // The binding is kept so onViewCreated can reach the tabs and pager, which relies on this
        // hook having run first.
        bind = ContentNewsBinding.bind(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout mTabs = bind.tabs;
        ViewPager mViewPager = bind.viewpager;

        setupViewPager(mViewPager, mTabs);


    }

    private void setupViewPager(ViewPager viewPager, TabLayout tabLayout) {
        // Scrollable mode lets any number of child tabs fit at their own widths instead of being
        // squeezed into the strip.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager ties the page fragments' lifecycle to this fragment rather
        // than to the activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        // Pages follow child-list order, so a channel with three children gives three tabs, each
        // page getting its own child Channel under "channel".
        for (Channel channel : mChannel.getChildList()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel", channel);
            ArticleListFragment fragment = new ArticleListFragment();
            fragment.setArguments(bundle);
            adapter.addFragment(channel.getName(), fragment);
        }

        viewPager.setAdapter(adapter);
        // This runs after setAdapter so the tabs are built from the adapter's pages and stay in
        // step with swipes and tab taps.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_news;
    }

}
