/*
 * Hosts a ViewPager with tabs for RecommendListFragment and FollowListFragment, and sets up the
 * host activity's bars when the fragment resumes. onCreate reads an optional Channel argument.
 * onContentViewCreated binds the layout, and onViewCreated then builds the pager from that
 * binding.
 */
package com.garvanix.fragment.cycle.cycle;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bjcscn.garvanix.R;
import com.google.android.material.tabs.TabLayout;
import com.library.base.fragments.BaseFragment;
import com.garvanix.MainActivity;
import com.garvanix.bean.Channel;
import com.garvanix.databinding.ContentFoundHubBinding;
import com.garvanix.fragment.FragmentAdapter;

public class CycleFragment extends BaseFragment {

    public static final String CHANNEL = "channel";

    /**
     * Set only when the arguments carry a Channel under CHANNEL, and null otherwise.
     */
    private Channel mChannel;
    private ContentFoundHubBinding bind;

    public CycleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
    }

    @Override
    protected void onContentViewCreated(View root) {
        super.onContentViewCreated(root);
        // Kept in a field because onViewCreated reads bind.viewpager and bind.tabs. If this hook
        // had not run first, that call would meet a null binding.
        bind = ContentFoundHubBinding.bind(root);
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The view changes run only when the host is MainActivity, which provides title_my,
        // tool_bar, top_layout and loadTheme. Under any other host nothing changes.
        if (mActivity instanceof MainActivity) {
            mActivity.findViewById(R.id.title_my).setVisibility(View.GONE);
            mActivity.findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
            mActivity.findViewById(com.garvanix.R.id.top_layout).setVisibility(View.GONE);
            ((MainActivity) mActivity).loadTheme(false);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager(bind.viewpager, bind.tabs);
    }

    private void setupViewPager(ViewPager viewPager, TabLayout tabLayout) {

        // The child fragment manager ties the page fragments to this fragment instead of the
        // activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());

        // Insertion order sets the page index: 0 is the recommend list and 1 is the follow list.
        adapter.addFragment("推荐圈", new RecommendListFragment());
        adapter.addFragment("关注圈", new FollowListFragment());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                });
        // TabLayout builds its tabs from the adapter's pages and switches the page when a tab is
        // tapped.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getContentLayoutResourceId() {
        return com.garvanix.R.layout.content_found_hub;
    }
}
