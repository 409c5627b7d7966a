/*
 * Lays out a channel's children as pager pages with tabs, in the same way as the news screen but
 * without forcing scrollable tabs. The Channel is read from the arguments in onCreate and the
 * binding is stored when the content view appears. onViewCreated hands both pieces to
 * setupViewPager.
 */
package com.garvanix.fragment.cycle.video;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.base.fragments.BaseFragment;
import com.garvanix.R;
import com.garvanix.bean.Channel;
import com.garvanix.databinding.ContentVideoBinding;
import com.garvanix.fragment.FragmentAdapter;
import com.garvanix.fragment.home.ArticleListFragment;

public class VideoFragment extends BaseFragment {


    /**
     * Key for the serialized parent Channel that callers put into the arguments.
     */
    public static final String CHANNEL = "channel";
    private Channel mChannel;
    private ContentVideoBinding bind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments mChannel is left null.
            mChannel = (Channel)getArguments().getSerializable(CHANNEL);
        }
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Stored for onViewCreated, which reads the tabs and pager from it.
        bind = ContentVideoBinding.bind(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs both the binding and mChannel to be set by the earlier lifecycle steps.
        setupViewPager(bind.viewpager, bind.tabs);
    }

    private void setupViewPager(ViewPager viewPager, TabLayout tabLayout) {
        // Page fragments belong to this fragment's child manager, so they live and die with it.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());

        // Each child channel becomes one ArticleListFragment, given that child under the "channel"
        // key, with a tab titled by its name.
        for (Channel channel : mChannel.getChildList()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel", channel);
            ArticleListFragment fragment = new ArticleListFragment();
            fragment.setArguments(bundle);
            adapter.addFragment(channel.getName(), fragment);
        }

        viewPager.setAdapter(adapter);
        // The tab mode is left as the layout defines it, unlike the news screen, which sets
        // scrollable mode in code.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_video;
    }

}
