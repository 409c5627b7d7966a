package com.garvanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.garvanix.fragment.live.LiveDetailFragment;
import com.google.android.material.tabs.TabLayout;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The live screen (LiveDetailFragment.start): its details and tabs, likes, reminder, favourite and pay. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest extends LiveScreens {

    /** Opens the live screen as LiveDetailFragment.start does. */
    private static BackgroundActivity openLive(long id) {
        Bundle args = new Bundle();
        args.putLong(LiveDetailFragment.Live_ID, id);
        args.putLong(LiveDetailFragment.CONTENT_ID, detail(id).getContentInfoId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, LiveDetailFragment.class.getName())
                .putExtras(args);
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
        waitFor("the live's tabs", () -> {
            TabLayout tabs = activity.findViewById(R.id.tabs);
            return tabs != null && tabs.getTabCount() > 0;
        });
        return activity;
    }

    private static List<String> tabTitles(BackgroundActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    @Test
    public void theLiveShowsItsDetailsTabsAndCounts() {
        BackgroundActivity activity = openLive(LIVE);

        assertEquals(List.of("图文直播", "互动", "直播简介", "店铺"), tabTitles(activity));
        assertEquals("政企通", ((TextView) activity.findViewById(R.id.media_name)).getText().toString());
        assertEquals("直播尚未开始, 预约观看", ((TextView) activity.findViewById(R.id.status_tips)).getText().toString());
        waitFor("the like count", () -> !((TextView) activity.findViewById(R.id.wonderful)).getText().toString().isEmpty());
    }

    @Test
    public void aLikeIsCountedAndComesBackThroughTheBroker() {
        BackgroundActivity activity = openLive(LIVE);
        chatConnected(activity);
        int likes = detail(LIVE).getLikeB();

        activity.findViewById(R.id.wonderful).performClick();

        TextView wonderful = activity.findViewById(R.id.wonderful);
        waitFor("the new like count", () -> wonderful.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, (int) detail(LIVE).getLikeB());
    }

    @Test
    public void reservingSetsAReminderAtTheStartOnlyOnce() {
        BackgroundActivity activity = openLive(LIVE);
        View tips = activity.findViewById(R.id.status_tips);

        tips.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(tips.isSelected());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals((long) detail(LIVE).getStartTime(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        tips.performClick();
        assertEquals("已经预约无需再次预约", latestToast());
    }

    @Test
    public void favouritingTheLiveIsKeptOnTheServer() {
        BackgroundActivity activity = openLive(LIVE);
        View collect = activity.findViewById(R.id.collect);
        boolean before = detail(LIVE).isCollect();

        collect.performClick();

        waitFor("the favourite toast", () -> (before ? "取消收藏成功" : "收藏成功").equals(latestToast()));
        assertEquals(!before, collect.isSelected());
        assertEquals(!before, detail(LIVE).isCollect());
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

        pay.performClick();
        View decor = activity.getWindow().getDecorView();
        ListView methods = findList(decor);
        assertNotNull(methods);
        methods.performItemClick(null, 1, 0);
        assertEquals("同意隐私服务条款后才能支付", latestToast());

        pay.performClick();
        CheckBox agree = decor.findViewById(R.id.checkbox);
        agree.setChecked(true);
        findList(decor).performItemClick(null, 1, 0);
        // position 1 is Alipay, whose stand-in leaves every order unpaid
        waitFor("the unpaid answer", () -> List.of("支付失败", "支付已取消").contains(latestToast()));

        assertEquals(View.VISIBLE, payLayout.getVisibility());
        assertTrue(!detail(PAID_LIVE).getPay());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
