/*
 * Opens HomeHubFragment inside MainActivity with the Politics channel, whose children
 * HomeScreens.channel nests, on a 360 by 640 dp screen. It reads the tab titles and icon labels
 * through ContentHomeHubBinding, checks that a tab click turns the pager, and checks that two
 * icons start their screens.
 */
package com.garvanix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvanix.MainActivity;
import com.garvanix.databinding.ContentHomeHubBinding;
import com.garvanix.fragment.home.HomeHubFragment;
import com.garvanix.fragment.home.icons.publish.PublishHubFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.TouZiDongXiangFragment;
import com.garvanix.fragment.home.tabs.RecommendNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The 政企通 tab on a phone: its pages and icons come from the children of the "Politics" channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeHubTest extends HomeScreens {

    @Test
    public void tabsAndIconsComeFromTheChannelsChildren() {
        MainActivity activity = openInMain(new HomeHubFragment(), channelArgs("Politics"));
        HomeHubFragment hub = find(activity, HomeHubFragment.class);
        // The binding needs its layout's root view, so the loop climbs from the app bar to the
        // enclosing CoordinatorLayout.
        View root = hub.getView().findViewById(com.garvanix.R.id.appbar_layout);
        while (!(root instanceof androidx.coordinatorlayout.widget.CoordinatorLayout)) root = (View) root.getParent();
        ContentHomeHubBinding bind = ContentHomeHubBinding.bind(root);
        List<String> tabs = new ArrayList<>();
        // String.valueOf is used because a tab's text is a CharSequence.
        for (int i = 0; i < bind.tabs.getTabCount(); i++) tabs.add(String.valueOf(bind.tabs.getTabAt(i).getText()));
        assertEquals(List.of("推荐", "会员企业", "商城", "活动", "政策解读"), tabs);
        assertEquals("投资动向", bind.tzdx.getText().toString());
        assertEquals("项目投资", bind.xmtz.getText().toString());
        assertEquals("招商会议", bind.zshy.getText().toString());
        assertEquals("发布项目", bind.fbxm.getText().toString());
        // The first page is the recommended news; the tab strip under the banners turns the pager.
        assertNotNull(find(activity, RecommendNewsFragment.class));
        click(bind.tabs.getTabAt(1).view);
        assertEquals(1, bind.viewpager.getCurrentItem());
        // A positive height shows the pager got room under the banners on this small screen.
        assertTrue(bind.viewpager.getHeight() > 0);

        click(bind.tzdxLayout);
        // The icon passes its child channel, id 70, as the channel extra.
        assertEquals(70L, ((com.garvanix.bean.Channel) nextScreen(activity, TouZiDongXiangFragment.class)
                .getSerializableExtra("channel")).getId().longValue());
        click(bind.fbxmLayout);
        nextScreen(activity, PublishHubFragment.class);
    }
}
