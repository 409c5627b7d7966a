package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.PayApi;
import com.garvanix.fragment.comment.MediaCommentFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.detail.VideoIntroductionFragment;
import com.garvanix.fragment.videoView.CustomVideoPlayer;
import com.google.android.material.tabs.TabLayout;
import com.library.base.activitys.BaseActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A video (VideoDetailFragment), started as a video row starts it: its details, its player paused
 * and made full screen, the 简介 tab (VideoIntroductionFragment) and the 评论 tab; and the paid
 * video 4003, which asks to pay and, with the pay stand-in that leaves every order unpaid, stays
 * locked until the pay provider's notice (the test's own call) marks the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends ContentScreens {

    static BackgroundActivity video(long id) {
        // The start method takes the host activity, as a video row passes it.
        BackgroundActivity video = started(f -> VideoDetailFragment.start((BaseActivity) f.getActivity(), id));
        waitFor("the video's details", () -> !String.valueOf(video.getToolBar().getTitle()).isEmpty());
        return video;
    }

    /** The page the 简介 tab's web view was given, once it has one. */
    private static String introduction(BackgroundActivity video) {
        WebView web = find(video, VideoIntroductionFragment.class).requireView().findViewById(R.id.web_view);
        // Null until the web view has been given a page; callers wait on that.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsAVideoWithItsIntroductionAndComments() {
        BackgroundActivity video = video(4004);
        assertEquals("园区一日", video.getToolBar().getTitle().toString());
        assertEquals("政企视频", text(video.getWindow().getDecorView(), R.id.sub_title));
        assertEquals("02:00", text(video.getWindow().getDecorView(), R.id.media));
        // A free video never shows the pay lock.
        assertEquals(View.GONE, video.findViewById(R.id.pay_layout).getVisibility());
        TabLayout tabs = video.findViewById(R.id.tabs);
        assertEquals("评论", tabs.getTabAt(0).getText().toString());
        assertEquals("简介", tabs.getTabAt(1).getText().toString());

        // The player plays on opening: its start button pauses it, its full-screen button fills the screen.
        CustomVideoPlayer player = video.findViewById(R.id.detail_player);
        // The player plays on opening, so its start button pauses it.
        click(player.findViewById(R.id.start));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        click(player.getFullscreenButton());
        assertTrue(player.isIfCurrentIsFullscreen());

        waitFor("the introduction", () -> introduction(video) != null);
        assertTrue(introduction(video).contains("跟随镜头走进园区"));
        MediaCommentFragment comments = find(video, MediaCommentFragment.class);
        waitFor("the video's comments", () -> row(comments.mRecyclerView, "画面很美") != null);
    }

    @Test
    public void aPaidVideoAsksToPayAndStaysLocked() throws Exception {
        BackgroundActivity video = video(4003);
        View lock = video.findViewById(R.id.pay_layout);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals("9.9元购买视频", text(video.getWindow().getDecorView(), R.id.pay));

        click(video.findViewById(R.id.pay));
        pick(video, 1);
        // Paying is refused until the privacy terms box is ticked.
        assertEquals("同意隐私服务条款后才能支付", toast());

        click(video.findViewById(R.id.pay));
        ((CheckBox) video.getWindow().getDecorView().findViewById(R.id.checkbox)).setChecked(true);
        pick(video, 1);
        // The order stays unpaid, so the reader hears it was cancelled and the lock stays.
        waitFor("the unpaid answer", () -> "支付已取消".equals(toast()));
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertFalse(detail(4003).getPay());
        // Reopening reads the details afresh, and the video is still locked.
        assertEquals(View.VISIBLE, video(4003).findViewById(R.id.pay_layout).getVisibility());

        // The pay provider's notice for an order of the reader's marks it paid: the video opens.
        String order = Api.create(PayApi.class).alipay(4003L, "alipayMobilePaymentPlugin").blockingFirst().getData();
        // The order string starts with "out_trade_no=" and the id runs to the first '&':
        // "out_trade_no=77&x" gives "77".
        String id = order.substring("out_trade_no=".length(), order.indexOf('&'));
        HttpURLConnection notice = (HttpURLConnection) new URL(System.getProperty("garvanix.api") + "stub/pay/notify?id=" + id).openConnection();
        notice.setRequestMethod("POST");
        // getResponseCode sends the POST and waits for the answer.
        assertEquals(200, notice.getResponseCode());
        assertTrue(detail(4003).getPay());
        // Only a freshly opened screen is checked, where the lock is gone.
        assertEquals(View.GONE, video(4003).findViewById(R.id.pay_layout).getVisibility());
    }
}
