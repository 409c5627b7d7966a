/*
 * Robolectric tests of the community screens against the test server, each signing in as MEMBER or
 * OWNER and opening a fragment inside a host activity. Each test then clicks a tab or a list entry
 * and waits for text from the server's data, checking which communities, posts and comments appear
 * for that user. A click's follow-up screen is rebuilt from the intent that nextScreen returns for
 * the expected fragment class, so each step depends on the click before it. The comments test
 * edits post 3 in the server store and undoes the edit in a finally block, so later tests find the
 * post as it was.
 */
package com.garvanix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.community.CommunityFragment;
import com.garvanix.fragment.community.CommunityListFragment;
import com.garvanix.fragment.community.comment.MyCommentedArticleFragment;
import com.garvanix.fragment.community.tab4.CommunityMeFragment;
import com.google.gson.JsonObject;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The community screen's tabs, and the "me" tab's lists: my communities, followed ones, my comments. */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityTest extends CommunityScreens {

    /**
     * The qualifiers fix a 360x640dp screen, so the tab width check below measures against a known
     * container width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void communityScreenTabs() {
        signIn(MEMBER);
        BackgroundActivity activity = open(BackgroundActivity.class, CommunityFragment.class, null);
        // The four tabs stand side by side in one row.
        assertEquals(activity.findViewById(R.id.item_community).getTop(), activity.findViewById(R.id.item_me).getTop());
        // One tab's width times four must match the container's width within 4 pixels, which
        // allows for rounding when the width is split into four. For example, a 361-pixel
        // container gives 90-pixel tabs, and 90*4=360 is within the delta.
        assertEquals(activity.findViewById(R.id.item_publish).getWidth() * 4, activity.findViewById(R.id.main_container).getWidth(), 4);
        // The home tab: posts of the followed community 1.
        waitForText(activity, "中小企业数字化转型");
        // Each tab switch waits for text that only that tab's data shows, so a tab that did not
        // change fails here.
        click(activity, R.id.item_find);
        waitForText(activity, "推荐社群");
        click(activity, R.id.item_me);
        waitForText(activity, "圈友小王");
    }

    @Test
    public void myCommunitiesFollowedAndMyComments() {
        signIn(OWNER);
        BackgroundActivity me = open(BackgroundActivity.class, CommunityMeFragment.class, null);
        waitForText(me, "科技圈主");

        click(me, R.id.my_community);
        // nextScreen returns the intent the click started for CommunityListFragment, and open
        // builds that list screen from it.
        BackgroundActivity mine = open(BackgroundActivity.class, nextScreen(me, CommunityListFragment.class));
        waitForText(mine, "数字经济圈");
        waitForText(mine, "政策解读圈");
        assertNull(findText(mine, "城市生活圈")); // owned by the other user

        // The image address points at the test server, so the picture can load during the test.
        String image = server.url() + "files/community_post.png";
        JsonObject post = server.store.byId("communityPosts", 3);
        // postImg holds comma-separated image addresses, and three of them make the comment row
        // lay its grid out in three columns.
        post.addProperty("postImg", image + "," + image + "," + image);
        try {
            click(me, R.id.my_comment);
            Intent comments = nextScreen(me, MyCommentedArticleFragment.class);
            CommonActivity myComments = open(CommonActivity.class, comments);
            waitForText(myComments, "我们用的是政务云。");
            waitForText(myComments, "中小企业数字化转型"); // the post it was on
            // the post's three images stand in one row of three
            assertEquals(3, ((GridView) myComments.findViewById(R.id.gridview)).getNumColumns());
        } finally {
            // Runs even when an assertion above fails, so the store goes back to post 3 without
            // images.
            post.remove("postImg");
        }
    }

    @Test
    public void followedCommunities() {
        // The member follows only 数字经济圈, so 政策解读圈, which the owner's list showed, must be missing
        // here.
        signIn(MEMBER);
        BackgroundActivity me = open(BackgroundActivity.class, CommunityMeFragment.class, null);
        click(me, R.id.my_follow);
        BackgroundActivity followed = open(BackgroundActivity.class, nextScreen(me, CommunityListFragment.class));
        waitForText(followed, "数字经济圈");
        assertNull(findText(followed, "政策解读圈"));
    }
}
