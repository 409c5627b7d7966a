/*
 * Tests the 圈子 tab as MainActivity opens it. Its two banners are filled from the server, and
 * tapping a banner page opens its article by type. Its module buttons switch between live, video,
 * news and circle modules, each with tabs named after child channels. The circle module sends a
 * signed-out reader to login. Two helpers pull the ViewPager out of a BGABanner and read a
 * module's tab titles in order. The inherited @Before signs the reader out, so only tests that
 * call signInReader run signed in.
 */
package com.garvanix.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garvanix.BackgroundActivity;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.fragment.cycle.cycle.CycleFragment;
import com.garvanix.fragment.cycle.live.LiveFragment;
import com.garvanix.fragment.cycle.news.NewsFragment;
import com.garvanix.fragment.cycle.video.VideoFragment;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.login.LoginFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The 圈子 tab itself: its banners and the module tabs built from the index channel's children. */
@RunWith(RobolectricTestRunner.class)
public class CycleHubTest extends CycleScreens {

    @Test
    public void bannersShowTheChannelsBannerArticlesAndTheAdvertSlot() {
        MainActivity activity = openHub();
        BGABanner banner = inHub(activity, R.id.banner);
        BGABanner adverts = inHub(activity, R.id.banner1);
        // The adapters are set only once the banner data has loaded, so both are awaited before
        // any page is counted.
        waitFor("the banners", () -> pager(banner).getAdapter() != null && pager(adverts).getAdapter() != null);

        // The seed marks two articles of the index channel's sub-channels as banner articles.
        assertEquals(2, pager(banner).getAdapter().getCount());
        assertNotNull(findText(banner, "城市更新行动计划发布"));
        // The advert slot also has two pages, independent of the article banner.
        assertEquals(2, pager(adverts).getAdapter().getCount());

        // A banner page opens its article by type: 1 the article detail, 5 the topic.
        click(pager(banner).getChildAt(0));
        // The first page's article is type 1, so it opens the article detail.
        nextScreen(activity, ArticleDetailFragment1.class);
        // Moves to the second page and lets the pager settle so that page is attached before it is
        // tapped.
        pager(banner).setCurrentItem(1);
        idle();
        click(pager(banner).getChildAt(1));
        // The topic detail is hosted in BackgroundActivity, which the started intent's component
        // names.
        assertEquals(BackgroundActivity.class.getName(), nextScreen(activity, TopicDetailFragment.class).getComponent().getClassName());
    }

    @Test
    public void moduleTabsComeFromTheChildChannels() {
        // No tap is needed: the live module is the one shown on opening.
        MainActivity activity = openHub();
        // The live module shows first, with its hot and preview pages.
        assertEquals(List.of("热门直播", "直播预告"), tabTitles(find(activity, LiveFragment.class).requireView()));
        // The selected state of a module button marks the module currently shown.
        assertTrue(inHub(activity, R.id.live_layout).isSelected());

        click(inHub(activity, R.id.video_layout));
        assertEquals(List.of("微视频", "专题片"), tabTitles(find(activity, VideoFragment.class).requireView()));
        assertTrue(inHub(activity, R.id.video_layout).isSelected());
        // inHub is used because the bottom bar reuses some ids, which would otherwise match the
        // wrong view.
        assertEquals("视频", ((android.widget.TextView) inHub(activity, R.id.video_text)).getText().toString());

        click(inHub(activity, R.id.news_layout));
        assertEquals(List.of("要闻", "政策"), tabTitles(find(activity, NewsFragment.class).requireView()));
    }

    @Test
    public void theCircleModuleNeedsASignIn() {
        MainActivity activity = openHub();
        click(inHub(activity, R.id.cycle_layout));
        // Signed out, the tap starts login in BackgroundActivity instead of switching modules, so
        // live stays selected.
        assertEquals(BackgroundActivity.class.getName(), nextScreen(activity, LoginFragment.class).getComponent().getClassName());
        assertTrue(inHub(activity, R.id.live_layout).isSelected());

        // With the reader signed in, the same tap now switches to the circle module.
        signInReader();
        click(inHub(activity, R.id.cycle_layout));
        assertEquals(List.of("推荐圈", "关注圈"), tabTitles(find(activity, CycleFragment.class).requireView()));
        assertTrue(inHub(activity, R.id.cycle_layout).isSelected());
    }

    /**
     * BGABanner keeps its ViewPager among its direct children; only those are scanned, and a
     * banner without one fails the test.
     */
    private static ViewPager pager(BGABanner banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) return (ViewPager) banner.getChildAt(i);
        }
        throw new AssertionError("banner without pager");
    }

    private static List<String> tabTitles(View module) {
        TabLayout tabs = module.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        // String.valueOf keeps a tab with no text from throwing; its entry reads "null" in the
        // failure message.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }
}
