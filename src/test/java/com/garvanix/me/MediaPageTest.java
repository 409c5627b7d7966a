package com.garvanix.me;

import static com.garvanix.me.MeScreens.click;
import static com.garvanix.me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.fragment.chart.ChartFragment;
import com.garvanix.fragment.me.MediaDetailFragment;
import com.garvanix.fragment.me.MediaDetailHubFragment;
import com.garvanix.fragment.me.UserDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A media account's page (MediaDetailHubFragment with MediaDetailFragment tabs) and a user's page
 * (UserDetailFragment), opened with the arguments their start() passes, as user 411: the
 * articles, the counters, follow and unfollow, and 私信 to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPageTest extends ServerTest {

    /**
     * A value of -1 means not followed. Type 0 is a media account and 1 a user, as the checks
     * below use them.
     */
    private static long following(long id, int type) {
        return Api.create(ArticleApi.class).focusStatus(id, type).blockingFirst().getData();
    }

    @Test
    public void aMediaAccountsArticlesAreListedAndItIsFollowedAndUnfollowed() {
        MeScreens.signIn("me-reader-token");
        Intent args = new Intent().putExtra(MediaDetailHubFragment.ID, 501L)
                .putExtra(MediaDetailHubFragment.NAME, "政企通发布")
                .putExtra(MediaDetailHubFragment.LOGO, "http://127.0.0.1/files/media_logo.png");
        BackgroundActivity page = MeScreens.open(MediaDetailHubFragment.class, args);
        MediaDetailFragment all = MeScreens.find(page, MediaDetailFragment.class);
        // The tab fills from the server after setup, so mData is read only once loading ends.
        waitFor("the articles", () -> !all.isLoading() && !all.mData.isEmpty());
        waitFor("the counters", () -> text(page.getWindow().getDecorView(), R.id.publish_count).startsWith("发布"));
        View root = page.getWindow().getDecorView();
        assertEquals("发布 " + Api.create(BeiJingApi.class).userDetail(501L).blockingFirst().getData().getPublishCount(),
                text(root, R.id.publish_count));
        // Every listed article must belong to account 501.
        for (com.garvanix.bean.Article article : all.mData) assertEquals(Long.valueOf(501L), article.getMediaUserId());
        assertEquals("政企通发布", text(root, R.id.message));

        waitFor("the follow state", () -> "+ 关注".equals(text(root, R.id.follow)));
        // Read after the follow state shows, so it holds the count the page loaded.
        String fans = text(root, R.id.fance_count);
        click(root.findViewById(R.id.follow));
        waitFor("followed", () -> "已关注".equals(text(root, R.id.follow)));
        assertNotEquals(-1L, following(501L, 0));
        // Only a change is checked, not its size.
        waitFor("one fan more", () -> !fans.equals(text(root, R.id.fance_count)));

        click(root.findViewById(R.id.follow));
        waitFor("unfollowed", () -> "+ 关注".equals(text(root, R.id.follow)));
        assertEquals(-1L, following(501L, 0));
        waitFor("the fans as before", () -> fans.equals(text(root, R.id.fance_count)));

        click(root.findViewById(R.id.op_layout)); // 私信: a chat with the account
        // 私信 starts a chat whose receiverId is the account's id.
        assertEquals(501L, MeScreens.veryNextScreen(page, ChartFragment.class).getLongExtra("receiverId", -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aUsersPageIsFollowedAndUnfollowed() {
        MeScreens.signIn("me-reader-token");
        Intent args = new Intent().putExtra(UserDetailFragment.ID, 416L)
                .putExtra(UserDetailFragment.ICON, "http://127.0.0.1/files/login_avatar.png")
                .putExtra(UserDetailFragment.TITLE, "政策咨询者");
        BackgroundActivity page = MeScreens.open(UserDetailFragment.class, args);
        UserDetailFragment user = MeScreens.find(page, UserDetailFragment.class);
        View root = page.getWindow().getDecorView();
        waitFor("the page", () -> !user.isLoading() && "简介: 企业政策咨询".equals(text(root, R.id.description)));
        assertEquals("0", text(root, R.id.publish_count));
        // On a user's page the button reads 关注, where a media page shows + 关注.
        assertEquals("关注", text(root, R.id.follow));
        // Under the header, the list's one row (no articles) asks for the page's three replies again.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor("the list's row", () -> MeScreens.shownRow(list, "暂无数据") != null);
        // Requests are counted before the tap, so only the retry's three are measured.
        int asked = server.received();
        click(MeScreens.shownRow(list, "暂无数据"));
        // At least three more, as other requests may come alongside them.
        waitFor("the page asked again", () -> server.received() >= asked + 3 && !user.isLoading());

        click(root.findViewById(R.id.follow));
        waitFor("followed", () -> "已关注".equals(text(root, R.id.follow)));
        // Type 1, because the followed one is a user.
        assertNotEquals(-1L, following(416L, 1));

        click(root.findViewById(R.id.follow));
        waitFor("unfollowed", () -> "关注".equals(text(root, R.id.follow)));
        assertEquals(-1L, following(416L, 1));
    }
}
