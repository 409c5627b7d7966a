/*
 * Shows two tabs in a ViewPager that both list content for the same channel. The first tab is an
 * ArticleListFragment and the second a PlayPreviewFragment; their argument bundles differ only in
 * the play status value (-1 versus 1). onCreate reads the channel from the arguments,
 * onContentViewCreated binds the layout, and onViewCreated builds the pager from that binding.
 */
package com.garvanix.fragment.cycle.live;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.base.fragments.BaseFragment;
import com.garvanix.R;
import com.garvanix.bean.Channel;
import com.garvanix.databinding.ContentLiveBinding;
import com.garvanix.fragment.FragmentAdapter;
import com.garvanix.fragment.home.ArticleListFragment;

public class LiveFragment extends BaseFragment {

    /**
     * Holds the same string as PlayPreviewFragment.CHANNEL, so either key puts the channel where
     * both child fragments read it.
     */
    public static final String CHANNEL = "channel";
    private ContentLiveBinding bind;
    private Channel mChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // onViewCreated reads bind, so this binding must already exist when the pager is set up.
        bind = ContentLiveBinding.bind(contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager(bind.viewpager, bind.tabs);
    }

    private void setupViewPager(ViewPager viewPager, TabLayout tabs) {
        // The child fragment manager ties both pages to this fragment rather than to the activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());

        ArticleListFragment articleListFragment;
        PlayPreviewFragment playPreviewFragment;

        Bundle bundle = new Bundle();
        bundle.putSerializable(CHANNEL, mChannel);
        // The list tab also receives a play status, under PlayPreviewFragment's key, with the
        // value -1.
        bundle.putLong(PlayPreviewFragment.PLAY_STATUS, -1);
        articleListFragment = new ArticleListFragment();
        articleListFragment.setArguments(bundle);
        adapter.addFragment("热门直播", articleListFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(PlayPreviewFragment.CHANNEL, mChannel);
        bundle1.putLong(PlayPreviewFragment.PLAY_STATUS, 1);
        playPreviewFragment = new PlayPreviewFragment();
        playPreviewFragment.setArguments(bundle1);
        adapter.addFragment("直播预告", playPreviewFragment);

        viewPager.setAdapter(adapter);
        // Tab titles come from the adapter labels, in the order the pages were added.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_live;
    }
}
