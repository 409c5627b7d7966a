/*
 * Tests the live detail screen opened with openLive on the seeded lives LIVE and PAID_LIVE: its
 * tab titles and not-yet-started state, playback of a replay that has only the app's video
 * address, reserving with an alarm at the start time, favouriting that the server keeps, and the
 * pay sheet of a paid live. detail(id) reads a live back from the server, so the assertions
 * compare what the screen shows with what the server now holds. The pay tests drive the sheet's
 * ListView, whose first row is a header and whose last row is a footer with the consent checkbox.
 */
package com.garvanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.login.TestAccounts;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The live screen, opened from a live item: its details and tabs, reminder, favourite and pay. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest extends LiveScreens {

    @Test
    public void theLiveShowsItsDetailsAndTabs() {
        BackgroundActivity activity = openLive(LIVE);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // The order of the tabs is asserted, not just the set of titles.
        assertEquals(List.of("图文直播", "互动", "直播简介", "店铺"), titles);
        assertEquals("政企通", ((TextView) activity.findViewById(R.id.media_name)).getText().toString());
        assertEquals("直播尚未开始, 预约观看", ((TextView) activity.findViewById(R.id.status_tips)).getText().toString());
        // LIVE needs no payment, so its pay bar stays hidden; PAID_LIVE below shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.pay_layout).getVisibility());
    }

    @Test
    public void aReplayWithOnlyTheAppsAddressPlaysIt() {
        // A deep copy of LIVE is inserted under its own id, so the original row that other tests
        // use is untouched, and the identity match in finally deletes only the copy.
        JsonObject replay = server.store.byId("lives", LIVE).deepCopy();
        replay.addProperty("id", 9);
        // With playStatus set to 4 and only appPlayBackVedioUrl given, the screen must start the
        // player from that address; the state is read right after opening, with no wait.
        replay.addProperty("playStatus", 4);
        replay.addProperty("appPlayBackVedioUrl", server.url() + "files/video.mp4");
        server.store.insert("lives", replay);
        try {
            BackgroundActivity activity = openLive(9);
            StandardGSYVideoPlayer player = activity.findViewById(R.id.detail_player);
            assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        } finally {
            server.store.remove("lives", live -> live == replay);
        }
    }

    @Test
    public void reservingSetsAReminderAtTheStartOnlyOnce() {
        // a viewer of their own, whom no other test has had reserve this live
        String phone = TestAccounts.newPhone();
        TestAccounts.register(phone, "123456", "预约观众");
        TestAccounts.signIn(phone, "123456");
        BackgroundActivity activity = openLive(LIVE);
        View tips = activity.findViewById(R.id.status_tips);

        click(tips);
        // The tap shows a confirmation dialog, and its positive button makes the reservation.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(confirm.getActionButton(DialogAction.POSITIVE));

        assertTrue(tips.isSelected());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        long start = detail(LIVE).getStartTime();
        // beside the chat client's keep-alive alarms
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> alarm.triggerAtTime == start));
        // A second tap must not reserve again; it only shows the already-reserved toast.
        click(tips);
        assertEquals("已经预约无需再次预约", latestToast());
    }

    @Test
    public void favouritingTheLiveIsKeptOnTheServer() {
        BackgroundActivity activity = openLive(LIVE);
        View collect = activity.findViewById(R.id.collect);
        // The starting state is read from the server, so the test works whether or not the live is
        // already a favourite, and it then expects the opposite state.
        boolean before = detail(LIVE).isCollect();

        click(collect);

        waitFor("the favourite toast", () -> (before ? "取消收藏成功" : "收藏成功").equals(latestToast()));
        assertEquals(!before, collect.isSelected());
        assertEquals(!before, detail(LIVE).isCollect());
        // The assertion treats a favoriteStatus of -1 as not favourited and any other value as
        // favourited.
        long status = Api.create(ArticleApi.class).favoriteStatus(detail(LIVE).getContentInfoId()).blockingFirst().getData();
        assertEquals(!before, status != -1L);
    }

    @Test
    public void aPaidLiveAsksToPayAndStaysLockedWhileUnpaid() {
        BackgroundActivity activity = openLive(PAID_LIVE);
        View payLayout = activity.findViewById(R.id.pay_layout);
        TextView pay = activity.findViewById(R.id.pay);
        assertEquals(View.VISIBLE, payLayout.getVisibility());
        assertEquals("9.9元购买视频", pay.getText().toString());

        click(pay);
        payWithAlipay(activity);
        // Choosing Alipay before the consent checkbox is ticked is refused with the terms toast.
        assertEquals("同意隐私服务条款后才能支付", latestToast());
        // the sheet closes after its animation before pay can open it again
        waitFor("the pay sheet to close", () -> lastShown(activity.getWindow().getDecorView(), ListView.class) == null);

        click(pay);
        ListView methods = methods(activity);
        // The consent checkbox sits in the adapter's last row, the footer.
        View footer = methods.getAdapter().getView(methods.getAdapter().getCount() - 1, null, methods);
        ((CheckBox) footer.findViewById(R.id.checkbox)).setChecked(true);
        payWithAlipay(activity);
        // the Alipay stand-in leaves every order unpaid
        waitFor("the unpaid answer", () -> "支付已取消".equals(latestToast()));

        // The paid live stays locked: the pay bar is still visible and the server still reports
        // the live as unpaid.
        assertEquals(View.VISIBLE, payLayout.getVisibility());
        assertFalse(detail(PAID_LIVE).getPay());
    }

    /** Picks Alipay, the second way to pay, in the pay sheet shown last (row 0 is its header). */
    private static void payWithAlipay(BackgroundActivity activity) {
        ListView methods = methods(activity);
        // performItemClick with the row built by getView runs the list's item listener as a tap
        // would.
        View row = methods.getAdapter().getView(2, null, methods);
        methods.performItemClick(row, 2, methods.getAdapter().getItemId(2));
    }

    /** The list of ways to pay in the pay sheet shown last, between its header and its footer. */
    private static ListView methods(BackgroundActivity activity) {
        // Fails with the message "the pay sheet" when no ListView is showing under the decor view.
        ListView found = lastShown(activity.getWindow().getDecorView(), ListView.class);
        assertNotNull("the pay sheet", found);
        return found;
    }
}
