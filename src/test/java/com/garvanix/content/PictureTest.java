/*
 * Tests of the picture gallery that first act on the screen and then read the result back from the
 * server through detail, favourite, comments and focusStatus. Every test except one reaches the
 * gallery through openGallery, which waits until the pictures have loaded.
 * saveOnAGalleryWithoutPicturesSavesNothing swaps article 4002's contentImgs for an empty array
 * and puts the old value back in finally, so the other tests see both pictures. The follow test
 * also opens a second article from the topic list to check that the follow shows there.
 */
package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.bean.Comment;
import com.garvanix.fragment.comment.CommentFragment;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picture gallery 4002 (PictureFragment), opened from its row in the topic list: paging,
 * liking, favouring, commenting (an empty comment refused), its comment list, saving the picture,
 * and following its author, which the author's article then shows; on a phone the pictures take the
 * screen, and a tap on one hides and shows the bars over them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PictureTest extends ContentScreens {

    /**
     * Waits until the first picture's description reads 园区东门, which only happens once the
     * article's pictures are in the pager; earlier, position, sum and image_desc would not be
     * filled yet.
     */
    private static CommonActivity openGallery() {
        CommonActivity gallery = fromTopicRow("园区新貌图集", PictureFragment.class);
        waitFor("the pictures", () -> "园区东门".equals(text(gallery.getWindow().getDecorView(), R.id.image_desc)));
        return gallery;
    }

    /** Fails unless the view lies whole inside the window. */
    private static void assertInWindow(View view) {
        // The root view stands in for the window, and getLocationInWindow gives coordinates in the
        // same frame, so both corners are checked against its width and height.
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The id's entry name goes into the failure message, so a failing run names the control
        // that left the window.
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " outside the window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    @Test
    public void picturesTakeTheScreenAndATapHidesAndShowsTheBars() {
        CommonActivity gallery = openGallery();
        ViewPager pager = gallery.findViewById(R.id.pager);
        View window = pager.getRootView();
        // The pager must be taller than three quarters of the window; for example, a 640-pixel
        // window needs more than 480, since 640*3/4 = 480.
        assertTrue(pager.getHeight() > window.getHeight() * 3 / 4);
        for (int id : new int[]{R.id.back, R.id.article_title, R.id.media_layout, R.id.follow, R.id.position,
                R.id.sum, R.id.image_desc, R.id.time, R.id.comment_edit, R.id.comment, R.id.comment_count,
                R.id.collect, R.id.wonderful, R.id.share, R.id.save_button}) {
            assertInWindow(gallery.findViewById(id));
        }

        // ViewPager keeps neighbouring pages as children too; the page on screen is the child
        // whose left edge equals the pager's scroll offset, for example left 0 at scrollX 0 on the
        // first page.
        ImageView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = (ImageView) pager.getChildAt(i);
        }
        ImageView picture = shown;
        // The drawable has to be set first, so the tap lands on a loaded picture.
        waitFor("the picture", () -> picture.getDrawable() != null);
        int[] bars = {R.id.media_layout, R.id.position_layout, R.id.message_layout};
        // The first tap must set every bar to GONE, and the second must make each visible again;
        // isShown also requires that the bar's parents are visible.
        click(picture);
        for (int id : bars) assertEquals(View.GONE, gallery.findViewById(id).getVisibility());
        click(picture);
        for (int id : bars) assertTrue(gallery.findViewById(id).isShown());
    }

    @Test
    public void pagesLikesFavouritesCommentsAndSaves() {
        CommonActivity gallery = openGallery();
        // position counts from 1, and sum is the number of pictures, which is two for this
        // gallery.
        assertEquals("1", text(gallery.getWindow().getDecorView(), R.id.position));
        assertEquals("2", text(gallery.getWindow().getDecorView(), R.id.sum));
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        assertEquals("2", text(gallery.getWindow().getDecorView(), R.id.position));
        assertEquals("园区广场", text(gallery.getWindow().getDecorView(), R.id.image_desc));

        // The like count is read from the server before the click, so the wait can expect exactly
        // one more.
        long likes = detail(4002).getUpCount();
        click(gallery.findViewById(R.id.wonderful));
        waitFor("the like", () -> detail(4002).getUpCount() == likes + 1);

        ImageView collect = gallery.findViewById(R.id.collect);
        click(collect);
        waitFor("the favourite", collect::isSelected);
        assertEquals("收藏成功", toast());
        click(collect);
        waitFor("the favourite to go", () -> !collect.isSelected());
        assertEquals("取消收藏成功", toast());
        // favourite(4002) gives -1 once the gallery is no longer a favourite, which proves the
        // removal reached the server as well as the icon.
        assertEquals(Long.valueOf(-1), favourite(4002));

        EditText edit = gallery.findViewById(R.id.comment_edit);
        TextView count = gallery.findViewById(R.id.comment_count);
        String before = count.getText().toString();
        // A comment of only a space is refused with a toast, and the count is compared only after
        // the real comment.
        send(edit, " ");
        assertEquals("请输入评论内容", toast());
        send(edit, "图集很棒");
        waitFor("the comment", () -> "评论成功".equals(toast()));
        // The count text must parse as a number and go up by exactly one, for example from 5 to 6.
        assertEquals(String.valueOf(Long.parseLong(before) + 1), count.getText().toString());
        boolean stored = false;
        // Scans every stored comment, since the new one's place in the list is not fixed.
        for (Comment c : comments(4002)) stored |= "图集很棒".equals(c.getComment());
        assertTrue(stored);

        // The comment button opens the gallery's comment list.
        click(gallery.findViewById(R.id.comment));
        BackgroundActivity list = open(nextScreen(gallery, CommentFragment.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor("the comment in the list", () -> row(rows, "图集很棒") != null);

        // Granting the storage permission lets the save run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(gallery.findViewById(R.id.save_button));
        waitFor("the saved picture", () -> "图片已保存到相册".equals(toast()));
    }

    @Test
    public void saveOnAGalleryWithoutPicturesSavesNothing() {
        JsonObject article = server.store.byId("articles", 4002);
        // The old pictures are kept so that the finally block can restore them.
        JsonElement pictures = article.remove("contentImgs");
        article.add("contentImgs", new JsonArray());
        try {
            CommonActivity gallery = fromTopicRow("园区新貌图集", PictureFragment.class);
            // With an empty contentImgs, sum shows 0, which is the sign that the gallery has
            // loaded.
            waitFor("the gallery", () -> "0".equals(text(gallery.getWindow().getDecorView(), R.id.sum)));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(gallery.findViewById(R.id.save_button));
            // Only the success toast is ruled out, since a save with no picture may show another
            // message or none.
            assertNotEquals("图片已保存到相册", toast());
        } finally {
            article.add("contentImgs", pictures);
        }
    }

    @Test
    public void followsTheAuthorWhoseArticleThenShowsIt() {
        CommonActivity gallery = openGallery();
        TextView follow = gallery.findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", toast());
        // Any value other than -1 from focusStatus(502L, 0) means the follow was stored on the
        // server.
        assertNotEquals(Long.valueOf(-1), Api.create(ArticleApi.class).focusStatus(502L, 0).blockingFirst().getData());

        BackgroundActivity article = fromTopicRow("营商环境新举措解读", ArticleDetailFragment1.class);
        RecyclerView list = article.findViewById(R.id.recycler_view);
        // The other article's detail list carries a row reading 已关注 once the follow is stored.
        waitFor("the article's author followed", () -> row(list, "已关注") != null);

        // The follow view still belongs to the gallery activity, so clicking it again unfollows,
        // and the server check then expects -1 again.
        click(follow);
        waitFor("the follow to go", () -> "关注".equals(follow.getText().toString()));
        assertEquals("取消关注成功", toast());
        assertEquals(Long.valueOf(-1), Api.create(ArticleApi.class).focusStatus(502L, 0).blockingFirst().getData());
    }
}
