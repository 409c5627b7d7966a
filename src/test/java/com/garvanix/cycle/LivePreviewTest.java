package com.garvanix.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.Article;
import com.garvanix.fragment.cycle.live.PlayPreviewFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The 直播预告 page of the live module: upcoming lives, reserving one, opening one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LivePreviewTest extends CycleScreens {

    private static PlayPreviewFragment openPreviews(CommonActivity[] host) {
        CommonActivity activity = openHub();
        androidx.viewpager.widget.ViewPager pager = find(activity, com.garvanix.fragment.cycle.live.LiveFragment.class)
                .requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        idle();
        PlayPreviewFragment previews = find(activity, PlayPreviewFragment.class);
        waitFor("the upcoming lives", () -> !previews.isLoading() && !previews.mData.isEmpty());
        host[0] = activity;
        return previews;
    }

    @Test
    public void reservingALiveShowsAsReservedAndListsInTheReservations() {
        signInReader();
        CommonActivity[] host = new CommonActivity[1];
        PlayPreviewFragment previews = openPreviews(host);
        // Only lives not yet started (playStatus 1) of the live channel.
        for (Article article : previews.mData) assertEquals(1, article.getPlayStatus());
        View row = scrollToRow(previews.mRecyclerView, "政企通年度发布会");
        int reservationsBefore = Api.create(BeiJingApi.class).userCenter().blockingFirst().getData().getSubCount();

        click(row.findViewById(R.id.preview));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor("the reservation", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reserved: a second tap asks nothing and says so.
        click(row.findViewById(R.id.preview));
        assertEquals("已经预约无需再次预约", ShadowToast.getTextOfLatestToast());

        // 我的 counts it among the reader's reservations (预约数).
        int before = reservationsBefore;
        assertEquals(before + 1, Api.create(BeiJingApi.class).userCenter().blockingFirst().getData().getSubCount());

        // Opened again, the row comes from the server already marked reserved.
        CommonActivity[] again = new CommonActivity[1];
        PlayPreviewFragment reopened = openPreviews(again);
        for (Article article : reopened.mData) if (article.getLiveId() == 1L) assertNotNull(article.getRemindId());
    }

    @Test
    public void signedOutTheReservationIsRefused() {
        CommonActivity[] host = new CommonActivity[1];
        PlayPreviewFragment previews = openPreviews(host);
        View row = scrollToRow(previews.mRecyclerView, "政企通年度发布会");
        click(row.findViewById(R.id.preview));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPreviewOpensItsLive() {
        CommonActivity[] host = new CommonActivity[1];
        PlayPreviewFragment previews = openPreviews(host);
        click(scrollToRow(previews.mRecyclerView, "政企通年度发布会"));
        assertEquals(1L, nextScreen(host[0], LiveDetailFragment.class).getLongExtra(LiveDetailFragment.Live_ID, -1));
    }
}
