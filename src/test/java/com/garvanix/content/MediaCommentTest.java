package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.bean.Comment;
import com.garvanix.bean.User;
import com.garvanix.fragment.comment.MediaCommentFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * An article's comments (MediaCommentFragment, the 评论 tab of a video): the list with replies
 * under their comment, adding one, deleting one's own, favouring the article. The reader is the
 * seeded user 401 (token content-reader-token); article 4001 has comment 4101 by user 402, which
 * each test answers with a reply of its own, so the tests run in any order.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCommentTest extends ServerTest {

    @Before
    public void signIn() {
        User user = new User();
        user.setId(401L);
        user.setNickName("阅读者");
        App.login("content-reader-token");
        App.setUser(user);
        ShadowToast.reset();
    }

    private static BackgroundActivity open(long articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, MediaCommentFragment.class.getName())
                .putExtra(MediaCommentFragment.ID, articleId);
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().visible().get();
        waitFor("the comments", () -> row(activity, "解读很清楚") != null);
        return activity;
    }

    private static List<Comment> comments(long articleId) {
        return Api.create(ArticleApi.class).articleCommentDetail(articleId).blockingFirst().getData();
    }

    /** The reader's reply to comment 4101, posted the way the reply screen posts it. */
    private static void reply(String text) {
        assertTrue(Api.create(ArticleApi.class).articleCommentAdd(4101L, 4001L, "营商环境新举措解读", text)
                .blockingFirst().isSuccess());
    }

    @Test
    public void listsCommentsWithRepliesAndAddsOne() {
        reply("赞同此评论");
        BackgroundActivity activity = open(4001);
        assertNotNull("the reply shows under its comment", row(activity, "阅读者: 赞同此评论"));
        // The other user's comment has no delete button.
        assertFalse(row(activity, "解读很清楚").findViewById(R.id.delete).isShown());

        EditText edit = activity.findViewById(R.id.comment_edit);
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        int before = comments(4001).size();

        edit.setText("写得好");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the new comment", () -> row(activity, "写得好") != null);
        assertEquals(before + 1, comments(4001).size());
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void deletesOnesOwnReply() {
        reply("待删除的回复");
        BackgroundActivity activity = open(4001);
        View reply = row(activity, "阅读者: 待删除的回复");
        assertNotNull(reply);
        View delete = reply.findViewById(R.id.delete);
        assertTrue(delete.isShown());
        delete.performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the reply to go", () -> row(activity, "阅读者: 待删除的回复") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        for (Comment c : comments(4001)) assertFalse("待删除的回复".equals(c.getComment()));
    }

    @Test
    public void favouritesAndUnfavouritesTheArticle() {
        BackgroundActivity activity = open(4001);
        ImageView collect = activity.findViewById(R.id.collect);
        assertFalse(collect.isSelected());

        collect.performClick();
        waitFor("the favourite", collect::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Long.valueOf(4001), Api.create(ArticleApi.class).favoriteStatus(4001L).blockingFirst().getData());

        collect.performClick();
        waitFor("the favourite to go", () -> !collect.isSelected());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Long.valueOf(-1), Api.create(ArticleApi.class).favoriteStatus(4001L).blockingFirst().getData());
    }

    @Test
    public void signedOutCommentIsRefusedByTheServer() {
        App.logout();
        BackgroundActivity activity = open(4001);
        EditText edit = activity.findViewById(R.id.comment_edit);
        edit.setText("匿名评论");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the refusal", () -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(row(activity, "匿名评论"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the comment list that shows that text, after laying the list out. */
    static View row(android.app.Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
