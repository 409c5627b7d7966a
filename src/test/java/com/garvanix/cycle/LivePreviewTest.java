/*
 * Drives the live module's two pages inside MainActivity through the CycleScreens helpers: page 0
 * is an ArticleListFragment of lives, and page 1 is a PlayPreviewFragment of upcoming ones. page
 * switches the ViewPager to an index and waits for that page's first load. The tests then scroll
 * to rows by title, click, and read the screen the click started. The tall screen qualifier lets
 * more rows be laid out at once, and the reservation test cancels its reservation in finally
 * because the server keeps it across tests.
 */
package com.garvanix.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.RemindApi;
import com.garvanix.bean.Article;
import com.garvanix.fragment.FragmentAdapter;
import com.garvanix.fragment.cycle.live.LiveFragment;
import com.garvanix.fragment.cycle.live.PlayPreviewFragment;
import com.garvanix.fragment.home.ArticleListFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.library.base.fragments.extend.BaseListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The live module of the 圈子 tab: 热门直播 lists every live with its state, 直播预告 the upcoming
 * ones, where a live is reserved (addRemind) and then listed among 我的's reservations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LivePreviewTest extends CycleScreens {

    /** The page of the live module at that index, once it has loaded. */
    private static <F extends BaseListFragment<?, ?, Article>> F page(MainActivity activity, int index, Class<F> type) {
        // requireView throws IllegalStateException if LiveFragment has no view yet, so the hub
        // must already be showing the live module.
        ViewPager pager = find(activity, LiveFragment.class).requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle();
        // type.cast fails at once with ClassCastException if that index holds a different page
        // class.
        F page = type.cast(((FragmentAdapter) pager.getAdapter()).getItem(index));
        waitFor("the lives", () -> !page.isLoading() && !page.mData.isEmpty());
        return page;
    }

    @Test
    public void theHotListShowsEachLiveWithItsStateAndOpensIt() {
        MainActivity activity = openHub();
        ArticleListFragment hot = page(activity, 0, ArticleListFragment.class);
        RecyclerView list = hot.mRecyclerView;
        View upcoming = scrollToRow(list, "政企通年度发布会");
        assertEquals("未开始", ((TextView) upcoming.findViewById(R.id.status)).getText().toString());
        assertEquals("已结束", ((TextView) scrollToRow(list, "付费课程回放").findViewById(R.id.status)).getText().toString());

        click(scrollToRow(list, "政企通年度发布会"));
        // With -1 as the default, a missing Live_ID fails the check instead of matching.
        assertEquals(1L, nextScreen(activity, LiveDetailFragment.class).getLongExtra(LiveDetailFragment.Live_ID, -1));
    }

    @Test
    public void reservingALiveShowsAsReservedAndListsInTheReservations() {
        signInReader();
        MainActivity activity = openHub();
        PlayPreviewFragment previews = page(activity, 1, PlayPreviewFragment.class);
        // Only lives not yet started (playStatus 1) of the live channel.
        for (Article article : previews.mData) assertEquals(1, article.getPlayStatus());
        View row = scrollToRow(previews.mRecyclerView, "政企通年度发布会");
        try {
            // Tapping the reserve control asks for confirmation in a dialog; its positive button
            // sends the reservation.
            click(row.findViewById(R.id.preview));
            click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
            waitFor("the reservation", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

            // Reserved: a second tap asks nothing and says so.
            click(row.findViewById(R.id.preview));
            // Checked without waiting: the toast must already show when the click returns.
            assertEquals("已经预约无需再次预约", ShadowToast.getTextOfLatestToast());

            // 我的's reservations list (MyReservationFragment reads remind/list) now holds it.
            List<String> reserved = new ArrayList<>();
            // Asks the server directly for the first page of 20 reservations.
            for (Article article : Api.create(RemindApi.class).remindList(1, 20).blockingFirst().getData().getResultList()) {
                reserved.add(article.getNavTitle());
            }
            assertEquals(List.of("政企通年度发布会"), reserved);

            // Opened again, the row comes from the server already marked reserved.
            PlayPreviewFragment reopened = page(openHub(), 1, PlayPreviewFragment.class);
            // A non-null remind id is how the row marks live 1 as reserved.
            for (Article article : reopened.mData) if (article.getLiveId() == 1L) assertNotNull(article.getRemindId());
        } finally {
            // Cancels by live id 1 with the record id left null, so the next test finds the live
            // unreserved.
            Api.create(RemindApi.class).cancelRemind(null, 1L).blockingFirst();
        }
    }

    @Test
    public void signedOutTheReservationIsRefused() {
        // There is no signInReader here, so the confirmed reservation goes out without a session.
        PlayPreviewFragment previews = page(openHub(), 1, PlayPreviewFragment.class);
        click(scrollToRow(previews.mRecyclerView, "政企通年度发布会").findViewById(R.id.preview));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
