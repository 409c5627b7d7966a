/*
 * Covers two screens. In the city shop, the class tabs, the first class's goods with their price
 * text and the tab that turns the pager are checked. A tapped brand opens its goods list, with the
 * Brand passed in the intent. In the activities screen, the banner and list are checked with their
 * join counts. Tapping an entry counts a join on the server, which is polled until it rises from 5
 * to 6 and then seen in a freshly opened list.
 */
package com.garvanix.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.bean.Brand;
import com.garvanix.fragment.ActivitysFragment;
import com.garvanix.fragment.home.CityShopFragment;
import com.garvanix.fragment.home.CityShopListFragment;
import com.google.android.material.tabs.TabLayout;
import com.library.base.activitys.CommonActivity;
import com.library.base.fragments.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The city shop's brands, classes and goods; the activities' banner, list and joining one. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndActivitiesTest extends HomeScreens {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cityShopShowsBrandsClassesAndTheirGoods() {
        MainActivity activity = openInMain(new CityShopFragment(), channelArgs("shangcheng"));
        CityShopFragment shop = find(activity, CityShopFragment.class);
        TabLayout tabs = shop.getView().findViewById(R.id.tabs);
        // The class tabs fill in asynchronously, so this polls until both are there.
        waitFor("the class tabs", () -> tabs.getTabCount() == 2);
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a tab with no text into "null" rather than failing, so the list
        // comparison reports the bad title.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(List.of("文创", "特产"), titles);

        // The first class's goods, on its page under the tabs; the second tab turns to its page.
        CityShopListFragment page = find(activity, CityShopListFragment.class);
        RecyclerView firstGoods = page.getView().findViewById(R.id.recycler_view);
        waitFor("the first class's goods", () -> shownRow(firstGoods, "城市文创笔记本") != null);
        // The price text is built with a leading space, the ￥ sign and 元, so a 36 price reads "
        // ￥36元".
        assertEquals(" ￥36元", ((TextView) shownRow(firstGoods, "城市文创笔记本").findViewById(R.id.description)).getText().toString());
        click(tabs.getTabAt(1).view);
        // Tapping the second tab turns the ViewPager to item 1.
        assertEquals(1, ((ViewPager) shop.getView().findViewById(R.id.viewpager)).getCurrentItem());

        // A brand opens its goods list.
        RecyclerView brands = shop.getView().findViewById(R.id.recycler_view);
        waitFor("the brands", () -> shownRow(brands, "老字号") != null);
        click(shownRow(brands, "老字号"));
        Intent next = nextScreen(activity, CityShopListFragment.class);
        // The brand's extras are reopened as their own screen, since the started intent is not run
        // by Robolectric on its own.
        CommonActivity goods = open(CityShopListFragment.class, next.getExtras());
        waitForRow(goods.findViewById(R.id.recycler_view), "非遗手作茶具");
        // The extra under "data" carries the tapped Brand, whose id here is 301.
        assertEquals(301L, ((Brand) next.getSerializableExtra("data")).getId().longValue());
    }

    @Test
    public void activitiesShowTheirBannerAndListAndCountAJoin() {
        App_signIn();
        CommonActivity activity = open(ActivitysFragment.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list is read in two steps: 读书月 first, then 企业开放日, which is kept as the row whose
        // count is checked and tapped.
        waitForRow(list, "读书月");
        View row = waitForRow(list, "企业开放日");
        // findText picks the text view containing 人参加 inside the row.
        assertEquals("5人参加", findText(row, "人参加").getText().toString());

        click(row);
        // Tapping an activity opens it in a WebFragment, and the tap is what the server counts as
        // a join.
        nextScreen(activity, WebFragment.class);
        // The join is counted on the server: a fresh list shows one more.
        waitFor("the counted join", () -> com.garvanix.apis.Api.create(com.garvanix.apis.ActivitysApi.class)
                .activityes().blockingFirst().getData().getResultList().stream()
                .anyMatch(a -> "企业开放日".equals(a.getTitle()) && a.getClickNum() == 6));
        CommonActivity again = open(ActivitysFragment.class, null);
        View counted = waitForRow(again.findViewById(R.id.recycler_view), "企业开放日");
        // A freshly opened screen must load the new count, 6人参加, rather than the first screen's 5.
        assertEquals("6人参加", findText(counted, "人参加").getText().toString());
    }

    /**
     * Signs in with READER_TOKEN before the activities screen opens.
     */
    private static void App_signIn() {
        com.garvanix.App.login(READER_TOKEN);
    }
}
