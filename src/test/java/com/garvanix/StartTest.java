/*
 * Robolectric tests of the app's start: WelcomeActivity's protocol dialog, whose acceptance is
 * kept in Hawk under "protocol", then the splash with its skip countdown and cached banner, then
 * MainActivity's tabs, theme, update dialog and top-bar links. Each test launches a real activity,
 * drives it with clicks and reads the screens it started from the activity's shadow; results that
 * come from the network are waited for with waitFor against the inherited server. Tests that
 * change shared state, such as the base URL, the RxJava error handler or the server store's rows,
 * restore it in finally so later tests see the seeded data.
 */
package com.garvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;

import com.garvanix.apis.Api;
import com.garvanix.bean.AD;
import com.garvanix.fragment.MainFragment;
import com.garvanix.fragment.me.MyNotifyFragment;
import com.garvanix.fragment.me.PrivacyProtocolFragment;
import com.garvanix.fragment.search.SearchFragment;
import com.garvanix.fragment.me.ProtocolFragment;
import com.google.gson.JsonObject;
import com.library.base.activitys.FragmentActivity;
import com.orhanobut.hawk.Hawk;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start: the protocol dialog on first launch, then the splash into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    /**
     * setup runs the activity through create, start, resume and visible, so its layout and any
     * dialog it shows exist before the test looks up views.
     */
    private static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /**
     * Screens opened through FragmentActivity name their fragment in this extra; the result is
     * null for an intent without it.
     */
    private static String fragmentOf(Intent intent) {
        return intent.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME);
    }

    @Test
    public void firstLaunchAsksForTheProtocolOnce() {
        WelcomeActivity welcome = launch();
        TextView content = welcome.findViewById(com.library.base.R.id.content);
        Spanned text = (Spanned) content.getText();
        // 128–134 and 135–141 are character ranges in the dialog's text, each inside one clickable
        // span; they hold only while that text keeps its wording, and [0] throws if no span covers
        // the range.
        text.getSpans(128, 134, ClickableSpan.class)[0].onClick(content);
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // screen opened by the second span.
        assertEquals(ProtocolFragment.class.getName(), fragmentOf(shadowOf(welcome).getNextStartedActivity()));
        text.getSpans(135, 141, ClickableSpan.class)[0].onClick(content);
        assertEquals(PrivacyProtocolFragment.class.getName(), fragmentOf(shadowOf(welcome).getNextStartedActivity()));

        // Accepting must both store true under protocol and replace the dialog with the skip
        // countdown.
        Screens.click(welcome.findViewById(R.id.ok));
        assertTrue(Hawk.get("protocol", false));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.skip).getVisibility());

        // A second launch after acceptance has no ok button, which shows that the dialog appears
        // only until it is accepted.
        assertNull(launch().findViewById(R.id.ok));
    }

    /** Records AppUtils.exitApp, which would end the test run with System.exit. */
    @Implements(AppUtils.class)
    public static class ShadowAppUtils {
        static boolean exited;

        @Implementation
        protected static void exitApp() {
            exited = true;
        }
    }

    @Test
    @Config(shadows = ShadowAppUtils.class)
    public void cancellingTheProtocolLeavesTheApp() {
        ShadowAppUtils.exited = false;
        Screens.click(launch().findViewById(R.id.cancel));
        assertTrue(ShadowAppUtils.exited);
        // Cancelling must not store acceptance, so the next launch asks again.
        assertFalse(Hawk.get("protocol", false));
    }

    @Test
    public void skipLeadsToTheMainScreenOnce() {
        Hawk.put("protocol", true);
        WelcomeActivity welcome = launch();
        Screens.click(welcome.findViewById(R.id.skip));
        // The second tap must not start another screen: after the first intent is taken, the queue
        // is empty and getNextStartedActivity returns null.
        Screens.click(welcome.findViewById(R.id.skip));
        ShadowActivity shadow = shadowOf(welcome);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theSplashRunsOutWhenTheServerCannotBeReached() throws Exception {
        Hawk.put("protocol", true);
        String api = Api.getBaseUrl();
        // Port 0 takes a free port, and closing the socket at once leaves nothing listening there,
        // so the splash request fails fast instead of waiting on a live server.
        try (ServerSocket closed = new ServerSocket(0)) {
            Api.setBaseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // On a device an error that no subscriber handles ends the app; here it is recorded.
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected; an empty list at the end shows
        // that the failed request was handled by its own subscriber.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            WelcomeActivity welcome = launch();
            waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The default handler and base URL are restored even on failure, so later tests do not
            // inherit the dead address.
            RxJavaPlugins.setErrorHandler(null);
            Api.setBaseUrl(api);
        }
    }

    @Test
    public void aBannerCachedOnTheLastLaunchShowsItsAdTip() {
        Hawk.put("protocol", true);
        AD ad = new AD();
        // The banner is read from Hawk at launch, so a one-item list stored before launch makes
        // the ad tip visible without waiting for the server.
        ad.setAdPic(server.url() + "files/splash.png");
        Hawk.put("banner", Collections.singletonList(ad));
        assertEquals(View.VISIBLE, launch().findViewById(R.id.ad_tips).getVisibility());
    }

    @Test
    public void anEmptyBannerListSkipsTheSplashAtOnce() {
        Hawk.put("protocol", true);
        // The ads are copied out before they are removed so that finally can put every one back
        // for the other tests.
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
        // The tab names come from the server's channels, so the test waits for the home label
        // before reading the other two; the home tab starts selected.
        waitFor("the tabs", () -> "政企通".equals(text(main, R.id.home_text)));
        assertEquals("圈子", text(main, R.id.cycle_text));
        assertEquals("我的", text(main, R.id.my_text));
        assertTrue(main.findViewById(R.id.home_container).isSelected());
        Screens.click(main.findViewById(R.id.my_container));
        assertTrue(main.findViewById(R.id.my_container).isSelected());
        assertFalse(main.findViewById(R.id.home_container).isSelected());
    }

    /**
     * Returns only once the home tab is selected, the point the tests take as the first load
     * having finished.
     */
    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.home_container).isSelected());
        return main;
    }

    @Test
    public void theServersThemeColoursTheTopBarAndTheTabs() {
        JsonObject theme = new JsonObject();
        theme.addProperty("active", true);
        theme.addProperty("topColor", "B03A2E");
        theme.addProperty("checkBottomTextColor", "B03A2E");
        theme.addProperty("uncheckBottomTextColor", "1F6F43");
        theme.addProperty("topImg", server.url() + "files/top.png");
        theme.addProperty("bottomImg", server.url() + "files/banner.png");
        server.store.insert("themes", theme); // ahead of the seeded theme
        try {
            MainActivity main = mainScreen();
            // The server's colours are six hex digits with no alpha, so the app must apply them
            // opaque: "B03A2E" becomes 0xFFB03A2E.
            assertEquals(0xFFB03A2E, ((ColorDrawable) main.findViewById(R.id.top_bar).getBackground()).getColor());
            assertEquals(0xFFB03A2E, ((TextView) main.findViewById(R.id.home_text)).getCurrentTextColor());
            assertEquals(0xFF1F6F43, ((TextView) main.findViewById(R.id.my_text)).getCurrentTextColor());
            // The colours are applied by the time the tabs appear, but the images load from the
            // server's files later, so they are waited for.
            waitFor("the theme's images", () -> ((ImageView) main.findViewById(R.id.bg_image)).getDrawable() != null
                    && ((ImageView) main.findViewById(R.id.bottom_bar_image)).getDrawable() != null);
        } finally {
            // Removal matches by identity, so only the row this test inserted is deleted, even if
            // another row has equal contents.
            server.store.remove("themes", t -> t == theme);
        }
    }

    @Test
    public void theChosenTabIsKeptWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the tabs", () -> controller.get().findViewById(R.id.home_container).isSelected());
        Screens.click(controller.get().findViewById(R.id.my_container));
        // recreate destroys and rebuilds the activity with its saved state, so the tabs fragment
        // must restore which child is shown.
        controller.recreate();
        MainActivity main = controller.get();
        // The wait accepts either tab, so a wrong restore fails on the assertion below and does
        // not time out.
        waitFor("the tabs again", () -> main.findViewById(R.id.my_container).isSelected()
                || main.findViewById(R.id.home_container).isSelected());
        assertTrue(main.findViewById(R.id.my_container).isSelected());
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        // Restored visibility is checked on the child fragments tagged tab3 and tab2 as well as on
        // the bar's selected state.
        assertFalse(tabs.getChildFragmentManager().findFragmentByTag("tab3").isHidden());
        assertTrue(tabs.getChildFragmentManager().findFragmentByTag("tab2").isHidden());
    }

    private static MaterialDialog updateDialog() {
        // Returns the first MaterialDialog among those shown so far that is still showing, or
        // null; dismissed dialogs are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) return (MaterialDialog) dialog;
        }
        return null;
    }

    @Test
    public void anotherVersionOnTheServerBringsTheUpdateDialog() throws InterruptedException {
        // The server's newest notice is the app's own version (1.0): no dialog.
        mainScreen();
        // When nothing should appear there is no event to wait for, so the main looper is run for
        // about half a second (25 × 20 ms) to give the version check time to answer before
        // asserting no dialog.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNull(updateDialog());

        JsonObject notice = new JsonObject();
        notice.addProperty("platform", 1);
        notice.addProperty("notificationEdition", "1.1");
        notice.addProperty("notificationLink", server.url() + "files/app-1.1.apk");
        // A platform 1 notice for 1.1 differs from the app's 1.0, so the next main screen shows
        // the update dialog with the version as its content.
        server.store.insert("versions", notice);
        try {
            MainActivity main = mainScreen();
            waitFor("the update dialog", () -> updateDialog() != null);
            assertEquals("1.1", updateDialog().getContentView().getText().toString());
            // The positive button opens the notice's link in an ACTION_VIEW intent, which is
            // checked by its action and data.
            Screens.click(updateDialog().getActionButton(DialogAction.POSITIVE));
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server.url() + "files/app-1.1.apk", download.getDataString());
        } finally {
            server.store.remove("versions", v -> v == notice);
        }
    }

    @Test
    public void theTopBarOpensSearchAndNotifications() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No wait is needed here: both top-bar clicks start their screens directly.
        Screens.click(main.findViewById(R.id.search_edit));
        assertEquals(SearchFragment.class.getName(), fragmentOf(shadowOf(main).getNextStartedActivity()));
        Screens.click(main.findViewById(R.id.fu));
        assertEquals(MyNotifyFragment.class.getName(), fragmentOf(shadowOf(main).getNextStartedActivity()));
    }
}
