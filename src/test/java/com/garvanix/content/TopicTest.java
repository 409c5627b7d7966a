/*
 * Drives two topic screens against the stub server. A topic opened by id and name is checked for
 * its article rows and toolbar title. A topic video, started through
 * TopicVideoDetailFragment.start, is waited on until its first video, comments and header have
 * loaded, then exercised: the sub-title link, the introduction page, an empty and a real comment,
 * and a favour toggled on and off. Each assertion waits on a visible condition first, since the
 * screens fill in asynchronously.
 */
package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.me.MediaDetailHubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A topic (TopicDetailFragment: its articles) and a topic video (TopicVideoDetailFragment: the
 * topic's first video with its introduction, comments and favourite).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest extends ContentScreens {

    @Test
    public void aTopicListsItsArticles() {
        BackgroundActivity topic = topic(TOPIC, "阅读专题");
        RecyclerView list = topic.findViewById(R.id.recycler_view);
        // Both rows must show in the same pass, so a list that has bound only part of the topic's
        // articles does not pass.
        waitFor("the topic's articles", () -> row(list, "营商环境新举措解读") != null && row(list, "园区新貌图集") != null);
        assertEquals("阅读专题", topic.getToolBar().getTitle().toString());

    }

    /**
     * Runs on a fixed 360×640dp screen, so the list's size, and thus which rows get laid out, is
     * the same on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTopicVideoShowsItsFirstVideoAndTakesComments() {
        BackgroundActivity topic = started(f -> TopicVideoDetailFragment.start(f, 4005L, "创业者说"));
        RecyclerView list = topic.findViewById(R.id.recycler_view);
        // The toolbar shows the first video's title rather than the topic name passed to start, so
        // this wait proves the video's detail has arrived.
        waitFor("the first video", () -> "创业者说·第一集".equals(String.valueOf(topic.getToolBar().getTitle())));
        TopicVideoDetailFragment screen = find(topic, TopicVideoDetailFragment.class);
        waitFor("the video's comments", () -> !screen.isLoading());
        waitFor("the header", () -> shownRow(list, "共1个视频") != null);
        // The header is found by its count text; the topic has exactly one video.
        View header = shownRow(list, "共1个视频");
        assertEquals("创业者说", text(header, R.id.topic_title));
        assertEquals("政企视频", text(header, R.id.sub_title));
        // The tap must start MediaDetailHubFragment as the next screen.
        click(header.findViewById(R.id.sub_title));
        nextScreen(topic, MediaDetailHubFragment.class);
        WebView web = header.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第一集。"));

        EditText edit = topic.findViewById(R.id.comment_edit);
        // An empty comment is refused locally with a toast.
        send(edit, "");
        assertEquals("请输入评论内容", toast());
        send(edit, "第一集好看");
        waitFor("the comment", () -> row(list, "第一集好看") != null);
        // The comment is stored under video 4006, the topic's first video, not under the topic id
        // 4005.
        assertNotNull(comments(4006).stream().filter(c -> "第一集好看".equals(c.getComment())).findFirst().orElse(null));

        ImageView collect = topic.findViewById(R.id.collect);
        click(collect);
        waitFor("the favourite", collect::isSelected);
        assertEquals(Long.valueOf(4006), favourite(4006));
        // A second tap on the same button withdraws the favour.
        click(collect);
        waitFor("the favourite to go", () -> !collect.isSelected());
        assertEquals("取消收藏成功", toast());
    }
}
