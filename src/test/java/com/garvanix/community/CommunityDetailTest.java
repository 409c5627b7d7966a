/*
 * Tests CommunityDetailFragment hosted in CommonActivity against the test server. The first test
 * follows and unfollows community 2 and signs in for the day, checking each step through its
 * toast, the button text and the communityFollows and communitySignIns rows in the server store.
 * The second seeds 25 posts into community 3 and pages through its post list. Only the community
 * id is passed in, under DATA, so each test waits for the screen to load before it acts.
 */
package com.garvanix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvanix.R;
import com.garvanix.fragment.community.CommunityDetailFragment;
import com.garvanix.fragment.community.article.CommunityArticleListFragment;
import com.google.gson.JsonObject;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A community's page: its notice, follow, the daily sign-in, and its posts page by page. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailTest extends CommunityScreens {

    private static CommonActivity openCommunity(long id) {
        Bundle args = new Bundle();
        args.putLong(CommunityDetailFragment.DATA, id);
        return open(CommonActivity.class, CommunityDetailFragment.class, args);
    }

    @Test
    public void followAndDailySignIn() {
        signIn(OWNER);
        CommonActivity activity = openCommunity(2);
        // The button reads 关注 only after the community has loaded and only while OWNER does not
        // follow community 2, so this wait also demands that starting state.
        waitFor("the follow button", () -> "关注".equals(((TextView) activity.findViewById(R.id.follow)).getText().toString()));

        click(activity, R.id.follow);
        waitForToast("关注成功");
        assertEquals("已关注", ((TextView) activity.findViewById(R.id.follow)).getText().toString());
        // The store lookup shows the follow reached the server and did not only change the label.
        assertTrue(server.store.first("communityFollows", f -> f.get("userId").getAsLong() == OWNER && f.get("communityId").getAsLong() == 2) != null);

        click(activity, R.id.follow);
        waitForToast("取消关注成功");
        assertFalse(server.store.first("communityFollows", f -> f.get("userId").getAsLong() == OWNER && f.get("communityId").getAsLong() == 2) != null);

        click(activity, R.id.checkin);
        waitForToast("签到成功");
        assertEquals("已签到", ((TextView) activity.findViewById(R.id.checkin)).getText().toString());
        // A second tap the same day sends nothing; the server would refuse it too.
        click(activity, R.id.checkin);
        waitForToast("今天已签到");
        // The count covers every sign-in by OWNER, so it also requires that no earlier sign-in for
        // OWNER is in the store.
        assertEquals(1, server.store.where("communitySignIns", s -> s.get("userId").getAsLong() == OWNER).size());
    }

    @Test
    public void noticeAndPostsWithPaging() {
        // 25 posts in community 3: one page of 20, then the rest on load-more.
        for (int i = 1; i <= 25; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("communityId", 3);
            post.addProperty("postType", 1);
            post.addProperty("postName", "政策第" + i + "篇");
            post.addProperty("postText", "正文" + i);
            post.addProperty("creator", OWNER);
            // createTime rises with i, so post 25 is the newest and is shown first.
            post.addProperty("createTime", 1733000000000L + i);
            post.addProperty("viewCount", 0);
            post.addProperty("top", false);
            // i % 5 == 0 marks posts 5, 10, 15, 20 and 25 as good; only post 1 is the notice.
            post.addProperty("good", i % 5 == 0);
            post.addProperty("notice", i == 1);
            server.store.insert("communityPosts", post);
        }
        CommonActivity activity = openCommunity(3);
        waitForText(activity, "政策第1篇"); // the notice, above the tabs
        waitForText(activity, "政策第25篇"); // the newest post

        CommunityArticleListFragment all = postsPage(activity);
        // mData holds the rows loaded so far: 20 after the first page, then load-more adds the
        // other 4 non-notice posts, since 25 − 1 notice = 24. The counts hold only while community
        // 3 has no other posts.
        waitFor("the first page", () -> all.mData.size() == 20);
        all.loadMore();
        waitFor("the second page", () -> all.mData.size() == 24); // the notice is not among the posts
    }

    /** The pager's first page: all posts of the community. */
    private static CommunityArticleListFragment postsPage(FragmentActivity activity) {
        // Searches the pager's children for the list whose PAGE_TYPE is PAGE_TYPE_WITHOUT_GOOD,
        // and fails the test instead of returning null when the pager has not created that page.
        Fragment detail = fragment(activity, CommunityDetailFragment.class);
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof CommunityArticleListFragment && f.getArguments().getInt(CommunityArticleListFragment.PAGE_TYPE) == CommunityArticleListFragment.PAGE_TYPE_WITHOUT_GOOD) {
                return (CommunityArticleListFragment) f;
            }
        }
        throw new AssertionError("no post list page");
    }
}
