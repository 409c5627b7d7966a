/*
 * Opens the community search tab and the recommended list inside BackgroundActivity and waits for
 * texts from the stub server's seed. Clicks and searches are driven directly through the grid's
 * item click and the search field's editor action. The category screen is opened from the intent
 * the click records, so both screens in a test talk to the same server.
 */
package com.garvanix.community;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.community.CommunityListFragment;
import com.garvanix.fragment.community.CommunityListHubFragment;
import com.garvanix.fragment.community.tab3.CommunitySearchFragment;
import com.garvanix.fragment.community.tab3.SearchEditText;
import com.library.base.fragments.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;

/** Browsing communities: the search tab's recommended list and categories, a category's list, searching by name. */
@RunWith(RobolectricTestRunner.class)
public class BrowseCommunitiesTest extends CommunityScreens {

    @Test
    public void searchTabShowsRecommendedCommunitiesAndOpensACategory() {
        // Null arguments give the search tab its default content: the recommended communities and
        // the category grid.
        BackgroundActivity activity = open(BackgroundActivity.class, CommunitySearchFragment.class, null);
        waitForText(activity, "数字经济圈");
        waitForText(activity, "城市生活圈");
        waitForText(activity, "推荐社群");
        // This runs after two recommended names have appeared, so the list has already loaded. The
        // named community exists (the search test finds it) but is not among the recommended ones.
        assertNull("not recommended", findText(activity, "政策解读圈"));

        // The category grid: 科技 is the first category; its communities open in the list hub.
        waitForText(activity, "科技");
        GridView grid = activity.findViewById(R.id.gridview);
        // performItemClick with a null view, position 0 and id 0 calls the grid's item listener
        // directly, so no child view has to be laid out.
        grid.performItemClick(null, 0, 0);
        Intent intent = nextScreen(activity, CommunityListHubFragment.class);
        BackgroundActivity category = open(BackgroundActivity.class, intent);
        waitForText(category, "数字经济圈");
        // The city-life community belongs to another category, so its absence shows the list is
        // filtered by 科技.
        assertNull(findText(category, "城市生活圈"));
    }

    @Test
    public void searchFindsCommunitiesByName() {
        BackgroundActivity activity = open(BackgroundActivity.class, CommunitySearchFragment.class, null);
        waitForText(activity, "数字经济圈");
        SearchEditText search = activity.findViewById(R.id.search_edit);
        search.setText("政策");
        // Setting the text alone does not search; the search runs when the keyboard's search
        // action reaches the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(activity, "政策解读圈");
        waitForText(activity, "搜索结果");
        // The results replace the recommended list, so a recommended name that does not match 政策
        // disappears.
        assertNull(findText(activity, "数字经济圈"));

        // A name that matches nothing shows the empty-results text instead of an empty list.
        search.setText("没有这个圈");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(activity, "暂无搜索结果");
    }

    @Test
    public void recommendedListShowsCommunityCounts() {
        Bundle args = new Bundle();
        // PAGE_TYPE_RECOMMEND makes CommunityListFragment show the recommended listing, whose rows
        // carry the 总浏览量 count label.
        args.putInt(CommunityListFragment.PAGE_TYPE, CommunityListFragment.PAGE_TYPE_RECOMMEND);
        BackgroundActivity activity = open(BackgroundActivity.class, CommunityListFragment.class, args);
        waitForText(activity, "数字经济圈");
        waitForText(activity, "总浏览量");
    }
}
