/*
 * Checks that the owner's long-press sheet on community 1's posts changes the stored post. The
 * test inserts a member's post straight into the stub server's store and signs in as OWNER. It
 * then long-presses that post's row three times, picking pin, feature and delete. After each step
 * it waits for the toast and reads the stored record back by its id. A member's long press must
 * return false, meaning no listener handled it.
 */
package com.garvanix.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.BackgroundActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The owner's tools on a community's posts (long press): pin, feature, delete; others get none. */
@RunWith(RobolectricTestRunner.class)
public class OwnerToolsTest extends CommunityScreens {

    @Test
    public void ownerPinsFeaturesAndDeletesAPost() {
        // The post belongs to community 1, which OWNER owns, and is created by MEMBER, so the
        // owner is acting on someone else's post. top and good start false, so each step can be
        // seen to flip its own flag.
        JsonObject post = new JsonObject();
        post.addProperty("communityId", 1);
        post.addProperty("postType", 1);
        post.addProperty("postName", "待处理的帖子");
        post.addProperty("postText", "需要圈主处理");
        post.addProperty("creator", MEMBER);
        post.addProperty("createTime", 1733000000000L);
        post.addProperty("viewCount", 0);
        post.addProperty("top", false);
        post.addProperty("good", false);
        post.addProperty("notice", false);
        // insert returns the stored object with the id the store assigned, which every later check
        // uses.
        long id = server.store.insert("communityPosts", post).get("id").getAsLong();

        signIn(OWNER);
        BackgroundActivity activity = openPosts(1, false);
        waitForText(activity, "需要圈主处理");

        // performLongClick is true only when a long-click listener handled the press, so this
        // proves the owner's sheet is wired to the row. The row is looked up again each time
        // because the list may rebuild its rows after each change.
        assertTrue(row(activity, "需要圈主处理").performLongClick());
        chooseInSheet(activity, "设置置顶");
        waitForToast("置顶成功");
        assertTrue(server.store.byId("communityPosts", id).get("top").getAsBoolean());

        // A pinned post shows as a top row; long press it again to feature it.
        assertTrue(row(activity, "需要圈主处理").performLongClick());
        chooseInSheet(activity, "设置精华");
        waitForToast("设置精华成功");
        assertTrue(server.store.byId("communityPosts", id).get("good").getAsBoolean());

        assertTrue(row(activity, "需要圈主处理").performLongClick());
        chooseInSheet(activity, "删除");
        // Deleting asks for confirmation first, and the request goes out only on the positive
        // button.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(confirm.getActionButton(DialogAction.POSITIVE));
        waitForToast("删除成功");
        // byId returns null once the record has been removed from the store.
        assertNull(server.store.byId("communityPosts", id));
        waitFor("the row gone", () -> findText(activity, "需要圈主处理") == null);
    }

    @Test
    public void othersGetNoOwnerTools() {
        signIn(MEMBER);
        BackgroundActivity activity = openPosts(1, false);
        waitForText(activity, "5G基站建设进展");
        // Returning false means no long-click listener handled the press, so a member gets no
        // sheet.
        assertFalse(row(activity, "5G基站建设进展").performLongClick());
    }
}
