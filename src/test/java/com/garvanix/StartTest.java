package com.garvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvanix.bean.AD;
import com.garvanix.fragment.me.MyNotifyFragment;
import com.garvanix.fragment.me.PrivacyProtocolFragment;
import com.garvanix.fragment.search.SearchFragment;
import com.garvanix.fragment.me.ProtocolFragment;
import com.google.gson.JsonObject;
import com.library.base.activitys.FragmentActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

/** The start: the protocol dialog on first launch, then the splash into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    private static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private static String fragmentOf(Intent intent) {
        return intent.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME);
    }

    @Test
    public void firstLaunchAsksForTheProtocolOnce() {
        WelcomeActivity welcome = launch();
        TextView content = welcome.findViewById(com.library.base.R.id.content);
        Spanned text = (Spanned) content.getText();
        text.getSpans(128, 134, ClickableSpan.class)[0].onClick(content);
        assertEquals(ProtocolFragment.class.getName(), fragmentOf(shadowOf(welcome).getNextStartedActivity()));
        text.getSpans(135, 141, ClickableSpan.class)[0].onClick(content);
        assertEquals(PrivacyProtocolFragment.class.getName(), fragmentOf(shadowOf(welcome).getNextStartedActivity()));

        welcome.findViewById(R.id.ok).performClick();
        assertTrue(Hawk.get("protocol", false));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.skip).getVisibility());

        assertNull(launch().findViewById(R.id.ok));
    }

    @Test
    public void skipLeadsToTheMainScreenOnce() {
        Hawk.put("protocol", true);
        WelcomeActivity welcome = launch();
        welcome.findViewById(R.id.skip).performClick();
        welcome.findViewById(R.id.skip).performClick();
        ShadowActivity shadow = shadowOf(welcome);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aBannerCachedOnTheLastLaunchShowsItsAdTip() {
        Hawk.put("protocol", true);
        AD ad = new AD();
        ad.setAdPic(server.url() + "files/splash.png");
        Hawk.put("banner", Collections.singletonList(ad));
        assertEquals(View.VISIBLE, launch().findViewById(R.id.ad_tips).getVisibility());
    }

    @Test
    public void anEmptyBannerListSkipsTheSplashAtOnce() {
        Hawk.put("protocol", true);
        List<JsonObject> ads = server.store.all("splashAds");
        server.store.remove("splashAds", ad -> true);
        try {
            WelcomeActivity welcome = launch();
            waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
            // Still on the countdown's first second: the splash did not run out.
            assertEquals("3s跳过", ((TextView) welcome.findViewById(R.id.skip)).getText().toString());
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            for (JsonObject ad : ads) server.store.insert("splashAds", ad);
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theMainScreenNamesItsThreeTabsFromTheChannelsAndSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the tabs", () -> "政企通".equals(text(main, R.id.home_text)));
        assertEquals("圈子", text(main, R.id.cycle_text));
        assertEquals("我的", text(main, R.id.my_text));
        assertTrue(main.findViewById(R.id.home_container).isSelected());
        main.findViewById(R.id.my_container).performClick();
        assertTrue(main.findViewById(R.id.my_container).isSelected());
        assertFalse(main.findViewById(R.id.home_container).isSelected());
    }

    @Test
    public void theTopBarOpensSearchAndNotifications() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_edit).performClick();
        assertEquals(SearchFragment.class.getName(), fragmentOf(shadowOf(main).getNextStartedActivity()));
        main.findViewById(R.id.fu).performClick();
        assertEquals(MyNotifyFragment.class.getName(), fragmentOf(shadowOf(main).getNextStartedActivity()));
    }
}
