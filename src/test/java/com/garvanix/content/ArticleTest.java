/*
 * Opens article 4001 by clicking its row in topic 4007, then waits for a known comment row so that
 * the article and its comments have both loaded. Server-side effects are checked by calling the
 * stub server's APIs directly: the comment count, the like count, the favourite status and the
 * reading history. The web view is checked through Robolectric's shadow for its loaded data and
 * its JavaScript interface. The media test clicks the article's header and opens the screen it
 * starts.
 */
package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.AndroidToJs;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.me.MediaDetailFragment;
import com.garvanix.fragment.me.MediaDetailHubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading article 4001 (ArticleDetailFragment1), opened from its row in the topic list: the body in
 * the web view with the AndroidToJs bridge, the comments with their replies, commenting, liking,
 * favouring and the reading history; its author's media page (城市观察), opened from its header.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends ContentScreens {

    /**
     * A row can show only once its data has arrived, so waiting for the comment row 解读很清楚 covers
     * both the article and its comments.
     */
    static BackgroundActivity openArticle() {
        BackgroundActivity article = fromTopicRow("营商环境新举措解读", ArticleDetailFragment1.class);
        RecyclerView list = article.findViewById(R.id.recycler_view);
        waitFor("the article and its comments", () -> row(list, "解读很清楚") != null);
        return article;
    }

    static WebView body(BackgroundActivity article) {
        // The body's web view lives inside the row that shows the title, and row lays out the list
        // before searching it.
        return row(article.findViewById(R.id.recycler_view), "营商环境新举措解读").findViewById(R.id.web_view);
    }

    @Test
    public void readsCommentsLikesAndFavouritesAnArticle() {
        BackgroundActivity article = openArticle();
        RecyclerView list = article.findViewById(R.id.recycler_view);
        WebView web = body(article);
        // The body is loaded as data with a base URL, so the check looks at the HTML the view was
        // given rather than rendered output.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新举措自下月起施行"));
        // AndroidToJs is registered under the JavaScript name hello.
        assertTrue(shadowOf(web).getJavascriptInterface("hello") instanceof AndroidToJs);
        // A reply is shown as the replier's name, then a colon, then its text.
        assertNotNull("a reply shows under its comment", row(list, "阅读者: 同意"));
        waitFor("the reading history", () -> history().contains(4001L));

        EditText edit = article.findViewById(R.id.comment_edit);
        // The count is read from the server before and after. The blank comment must be refused
        // with a toast, and the real one must add exactly one comment.
        int before = comments(4001).size();
        send(edit, "   ");
        assertEquals("请输入评论内容", toast());
        send(edit, "写得好");
        waitFor("the new comment", () -> row(list, "写得好") != null);
        assertEquals(before + 1, comments(4001).size());

        // The like count is read before the click, and the test waits for exactly one more like.
        long likes = detail(4001).getUpCount();
        click(article.findViewById(R.id.wonderful));
        waitFor("the like", () -> detail(4001).getUpCount() == likes + 1);

        ImageView collect = article.findViewById(R.id.collect);
        assertFalse(collect.isSelected());
        click(collect);
        waitFor("the favourite", collect::isSelected);
        assertEquals("收藏成功", toast());
        // favouriteStatus returns the article id while it is favoured and -1 once the favourite is
        // removed.
        assertEquals(Long.valueOf(4001), favourite(4001));
        click(collect);
        waitFor("the favourite to go", () -> !collect.isSelected());
        assertEquals("取消收藏成功", toast());
        assertEquals(Long.valueOf(-1), favourite(4001));
    }

    @Test
    public void theAuthorsMediaPageListsItsArticles() {
        BackgroundActivity article = openArticle();
        click(article.findViewById(R.id.media_layout));
        // The header click starts MediaDetailHubFragment, and the list of articles lives in the
        // MediaDetailFragment inside it.
        BackgroundActivity media = open(nextScreen(article, MediaDetailHubFragment.class));
        RecyclerView list = find(media, MediaDetailFragment.class).mRecyclerView;
        waitFor("the media page's articles", () -> row(list, "政企通头条：招商推介会开幕") != null);
    }
}
