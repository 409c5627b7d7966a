/*
 * Opens community posts in CommunityArticleDetailFragment, hosted by CommonActivity, and drives
 * the post page's like, favourite, comment and delete controls. Each action is checked by its
 * toast. Where it has a server side, it is also checked against the stub store's
 * communityFavorites or communityComments records. One test reaches the post the way a user does,
 * through a row's comment button in the featured list. The others open it directly by id. Comments
 * are typed into the dialog that input_comment opens. Delete buttons are found by climbing from a
 * comment's text view to its parent row.
 */
package com.garvanix.community;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.community.article.detail.CommunityArticleDetailFragment;
import com.google.gson.JsonObject;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A post's page: the post with its comments and replies, like, favourite, commenting, deleting one's
 * own comment, and the community owner deleting another's.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends CommunityScreens {

    /**
     * The post id travels as a long under DATA, and the page is hosted by CommonActivity rather
     * than BackgroundActivity.
     */
    private static CommonActivity openPost(long id) {
        Bundle args = new Bundle();
        args.putLong(CommunityArticleDetailFragment.DATA, id);
        return open(CommonActivity.class, CommunityArticleDetailFragment.class, args);
    }

    @Test
    public void postWithCommentsAndReplies() {
        // There is no sign-in here: the @Before step signs out, so the seeded post, its comment
        // and the reply are readable without an account.
        CommonActivity activity = openPost(3);
        waitForText(activity, "大家的企业都用了哪些云服务");
        waitForText(activity, "我们用的是政务云。");
        waitForText(activity, "体验怎么样？"); // the reply under it
        waitForText(activity, "数字经济圈"); // 来自: the community
    }

    @Test
    public void likeAndFavourite() {
        signIn(OWNER);
        CommonActivity activity = openPost(4);
        waitForText(activity, "推荐几个城市公园");

        click(activity, R.id.like);
        waitForToast("点赞成功");
        // A second like is refused with a toast, whereas the favourite below toggles back and
        // forth.
        click(activity, R.id.like);
        waitForToast("已经点过赞了");

        click(activity, R.id.collect);
        waitForToast("收藏成功");
        assertTrue(activity.findViewById(R.id.collect).isSelected());
        // The store is searched for a favourite whose userId and postId match, so both the
        // selected icon and the server record are checked.
        assertNotNull(server.store.first("communityFavorites", f -> f.get("userId").getAsLong() == OWNER && f.get("postId").getAsLong() == 4));
        click(activity, R.id.collect);
        waitForToast("取消收藏成功");
        assertNull(server.store.first("communityFavorites", f -> f.get("userId").getAsLong() == OWNER && f.get("postId").getAsLong() == 4));
    }

    @Test
    public void commentThenDeleteOwnComment() {
        signIn(MEMBER);
        // Post 2 is featured, so it appears in community 1's featured tab.
        BackgroundActivity posts = openPosts(1, true); // post 2 is featured
        waitForText(posts, "5G基站建设进展");
        // The row's comment button starts the post page, and nextScreen returns the intent it
        // started, which the next line opens.
        click(row(posts, "5G基站建设进展").findViewById(R.id.comment)); // the row's 评论 opens the post
        CommonActivity activity = open(CommonActivity.class, nextScreen(posts, CommunityArticleDetailFragment.class));
        waitForText(activity, "5G基站建设进展");

        // A comment of only spaces gets the empty-content toast, so blank text is refused before
        // anything is sent.
        send(activity, "  ");
        waitForToast("请输入评论内容");

        send(activity, "基站覆盖到乡镇了吗");
        waitForToast("评论成功");
        waitForText(activity, "基站覆盖到乡镇了吗");

        // The delete button of one's own comment, then the confirmation.
        TextView comment = findText(activity, "基站覆盖到乡镇了吗");
        // The comment's text view sits directly in its row, so the delete button is looked up from
        // that parent.
        View row = (View) comment.getParent();
        click(row.findViewById(R.id.delete));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(confirm.getActionButton(DialogAction.POSITIVE));
        waitForToast("删除成功");
        waitFor("the comment gone", () -> findText(activity, "基站覆盖到乡镇了吗") == null);
        // The comment text must also be gone from the store, not only from the screen.
        assertNull(server.store.first("communityComments", c -> c.get("text").getAsString().equals("基站覆盖到乡镇了吗")));
    }

    @Test
    public void ownerDeletesAnothersComment() {
        // A member's comment on post 2, in community 1, which OWNER owns (community 2 is MEMBER's).
        JsonObject comment = new JsonObject();
        comment.addProperty("postId", 2);
        comment.addProperty("parentId", 0);
        comment.addProperty("creator", MEMBER);
        comment.addProperty("createTime", 1733300000000L);
        comment.addProperty("text", "与本圈无关的广告");
        // The comment is stored before the page opens, so the first load of post 2's comments
        // includes it.
        server.store.insert("communityComments", comment);

        signIn(OWNER);
        CommonActivity activity = openPost(2);
        waitForText(activity, "与本圈无关的广告");
        // The button shows once the post, and with it its community, has loaded.
        waitFor("the owner's delete button", () -> deleteOf(activity, "与本圈无关的广告").getVisibility() == View.VISIBLE);
        click(deleteOf(activity, "与本圈无关的广告"));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitForToast("删除成功");
        waitFor("the comment gone", () -> findText(activity, "与本圈无关的广告") == null);
        assertNull(server.store.first("communityComments", c -> c.get("text").getAsString().equals("与本圈无关的广告")));
    }

    /** The delete button of the comment row showing the text. */
    private static View deleteOf(CommonActivity activity, String text) {
        // findText returns the first matching text view. If the text is not showing it returns
        // null, and this call then fails with a NullPointerException.
        return ((View) findText(activity, text).getParent()).findViewById(R.id.delete);
    }

    /** Opens the comment box and sends the text. */
    private static void send(CommonActivity activity, String text) {
        // The click opens the comment box as a dialog, so the latest dialog is the one that holds
        // the edit field and the send button.
        click(activity, R.id.input_comment);
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.comment_edit)).setText(text);
        click(box.findViewById(R.id.send));
    }
}
