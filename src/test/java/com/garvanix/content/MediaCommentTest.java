package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.bean.Comment;
import com.garvanix.fragment.comment.CommentDetailFragment;
import com.garvanix.fragment.comment.MediaCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A video's comments (MediaCommentFragment, the 评论 tab the video screen fills with its loaded
 * detail): the list with replies under their comment, adding one, deleting one's own, favouring the
 * video; and a comment's replies (CommentDetailFragment, opened from the comment's 回复). Video
 * 4004 has comment 4150 by user 402, which each test answers with a reply of its own, so the tests
 * run in any order.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCommentTest extends ContentScreens {

    /**
     * The wait ends when comment 4150, "画面很美", shows in the video's comment tab.
     */
    private static BackgroundActivity open() {
        BackgroundActivity video = VideoTest.video(4004);
        waitFor("the comments", () -> row(list(video), "画面很美") != null);
        return video;
    }

    private static RecyclerView list(BackgroundActivity video) {
        return find(video, MediaCommentFragment.class).mRecyclerView;
    }

    /** The reader's reply to comment 4150, posted the way the reply screen posts it. */
    private static void reply(String text) {
        // Parent 4150, video 4004, title 园区一日. The reply is posted before the screen opens, so its
        // first load includes it.
        assertTrue(Api.create(ArticleApi.class).articleCommentAdd(4150L, 4004L, "园区一日", text)
                .blockingFirst().isSuccess());
    }

    private static void confirm() {
        // The confirmation is whichever dialog opened last. Idling lets the delete run.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        idle();
    }

    @Test
    public void listsCommentsWithRepliesAndAddsOne() {
        // The reply is added before the screen opens so it shows on first load.
        reply("赞同此评论");
        BackgroundActivity video = open();
        RecyclerView list = list(video);
        // Replies show under their comment as "name: text".
        assertNotNull("the reply shows under its comment", row(list, "内容读者: 赞同此评论"));
        // The other user's comment has no delete button.
        assertFalse(row(list, "画面很美").findViewById(R.id.delete).isShown());

        EditText edit = video.findViewById(R.id.comment_edit);
        send(edit, "   ");
        assertEquals("请输入评论内容", toast());
        int before = comments(4004).size();
        send(edit, "写得好");
        waitFor("the new comment", () -> row(list, "写得好") != null);
        assertEquals(before + 1, comments(4004).size());
        // The field is cleared after a comment is sent.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void deletesOnesOwnReply() {
        reply("待删除的回复");
        BackgroundActivity video = open();
        View reply = row(list(video), "内容读者: 待删除的回复");
        View delete = reply.findViewById(R.id.delete);
        assertTrue(delete.isShown());
        click(delete);
        confirm();
        waitFor("the reply to go", () -> row(list(video), "内容读者: 待删除的回复") == null);
        assertEquals("删除成功", toast());
        // The reply must be gone from the server too, not only from the list.
        for (Comment c : comments(4004)) assertFalse("待删除的回复".equals(c.getComment()));
    }

    @Test
    public void favouritesAndUnfavouritesTheVideo() {
        BackgroundActivity video = open();
        ImageView collect = video.findViewById(R.id.collect);
        assertFalse(collect.isSelected());
        click(collect);
        waitFor("the favourite", collect::isSelected);
        assertEquals("收藏成功", toast());
        assertEquals(Long.valueOf(4004), favourite(4004));
        // Opened again, the tab shows the favourite from the video's detail.
        ImageView again = open().findViewById(R.id.collect);
        assertTrue(again.isSelected());
        click(collect);
        waitFor("the favourite to go", () -> !collect.isSelected());
        assertEquals("取消收藏成功", toast());
        assertEquals(Long.valueOf(-1), favourite(4004));
    }

    @Test
    public void signedOutCommentIsRefusedByTheServer() {
        // The client does not stop a signed-out comment. The server refuses it with 请先登录.
        App.logout();
        BackgroundActivity video = open();
        send(video.findViewById(R.id.comment_edit), "匿名评论");
        waitFor("the refusal", () -> "请先登录".equals(toast()));
        // A refused comment is not added to the list.
        assertNull(row(list(video), "匿名评论"));
    }

    @Test
    public void repliesToACommentAndDeletesTheReply() {
        BackgroundActivity video = open();
        // The comment's 回复 button opens that comment's reply screen.
        click(row(list(video), "画面很美").findViewById(R.id.replay));
        BackgroundActivity replies = open(nextScreen(video, CommentDetailFragment.class));
        RecyclerView list = replies.findViewById(R.id.recycler_view);
        // The comment heads the screen at once; the replies are asked for as it opens.
        CommentDetailFragment screen = find(replies, CommentDetailFragment.class);
        // isLoading turns false once the replies have arrived.
        waitFor("the replies", () -> !screen.isLoading());
        assertNotNull(row(list, "画面很美"));

        EditText edit = replies.findViewById(R.id.comment_edit);
        send(edit, " ");
        assertEquals("请输入评论内容", toast());
        send(edit, "说得对");
        waitFor("the reply", () -> row(list, "说得对") != null);
        Comment mine = comments(4004).stream().filter(c -> "说得对".equals(c.getComment())).findFirst().get();
        // The reply is stored under comment 4150.
        assertEquals(Long.valueOf(4150), mine.getParentId());
        // Another's comment, the one answered, has no delete button; one's own reply has.
        assertFalse(row(list, "画面很美").findViewById(R.id.delete) != null
                && row(list, "画面很美").findViewById(R.id.delete).isShown());

        click(row(list, "说得对").findViewById(R.id.delete));
        confirm();
        waitFor("the reply to go", () -> row(list, "说得对") == null);
        assertEquals("删除成功", toast());
    }
}
