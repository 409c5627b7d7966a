/*
 * Tests PublishFragment in BackgroundActivity for community 1, with IS_ADMIN false. First an empty
 * submission is refused with a toast; then a post with a title, text, an album picture and a topic
 * is published, checked in the server store and found again in the community's list. The topic
 * step opens the started intent as its own activity, reads its result from the shadow and hands
 * that result back with receiveResult, because Robolectric does not pass results between
 * activities on its own.
 */
package com.garvanix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.bean.Community;
import com.garvanix.fragment.community.article.CommunityArticleListFragment;
import com.garvanix.fragment.community.tab2.PublishFragment;
import com.garvanix.fragment.community.tab2.TopicFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Publishing a post with text, a picture and a topic into a community, where it then shows. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends CommunityScreens {

    /**
     * Only the id is set on the Community passed under DATA, so the screen must work from the id
     * alone.
     */
    private static BackgroundActivity openPublish(long communityId) {
        Community community = new Community();
        community.setId(communityId);
        Bundle args = new Bundle();
        args.putSerializable(PublishFragment.DATA, community);
        args.putBoolean(PublishFragment.IS_ADMIN, false);
        return open(BackgroundActivity.class, PublishFragment.class, args);
    }

    @Test
    public void emptyPostIsRefused() {
        signIn(MEMBER);
        BackgroundActivity activity = openPublish(1);
        // With no title, text, picture or video, submit must stop at the refusal toast.
        click(activity, R.id.submit);
        waitForToast("请选择视频或图片,或者输入内容");
    }

    @Test
    public void publishTextPictureAndTopic() {
        signIn(MEMBER);
        // Camera and storage are granted in advance so that no runtime permission prompt
        // interrupts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        BackgroundActivity activity = openPublish(1);
        ((EditText) activity.findViewById(R.id.post_title)).setText("园区光纤改造");
        ((EditText) activity.findViewById(R.id.content)).setText("改造后网速提升十倍");

        // A picture from the album (the picker stand-in hands back a picture drawn on this machine).
        click(activity, R.id.select_image);
        chooseInSheet(activity, "从手机相册选择");
        GridView grid = activity.findViewById(R.id.grid_view);
        // The grid keeps an add cell after the pictures, so one picked picture gives a count of 2.
        waitFor("the picked picture", () -> grid.getAdapter().getCount() == 2); // the picture and the add cell

        // The topic, chosen on the topic screen.
        click(activity, R.id.select_topic);
        Intent topics = nextScreen(activity, TopicFragment.class);
        BackgroundActivity topicScreen = open(BackgroundActivity.class, topics);
        waitForText(topicScreen, "企业上云");
        // The tap goes to the parent of the topic's text, the row itself; choosing a topic must
        // finish the topic screen.
        click((android.view.View) findText(topicScreen, "企业上云").getParent());
        assertTrue(topicScreen.isFinishing());
        // The topic screen's result code and intent are delivered to the publish screen, and idle
        // runs the work this posts before the topic label is checked.
        shadowOf(activity).receiveResult(topics, shadowOf(topicScreen).getResultCode(), shadowOf(topicScreen).getResultIntent());
        idle();
        waitForText(activity, "企业上云");

        click(activity, R.id.submit);
        waitForToast("发布成功");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject post = server.store.first("communityPosts", p -> p.get("postName").getAsString().equals("园区光纤改造"));
        assertEquals("改造后网速提升十倍", post.get("postText").getAsString());
        // The post must carry the id of the chosen topic, 2 for 企业上云 in the seeded topics.
        assertEquals(2, post.get("topicId").getAsLong());
        // The picture is uploaded, and the post keeps the server's files URL for it.
        assertTrue(post.get("postImg").getAsString().startsWith(server.url() + "files/"));

        // It shows in the community's posts, under its topic.
        Bundle args = new Bundle();
        args.putInt(CommunityArticleListFragment.PAGE_TYPE, CommunityArticleListFragment.PAGE_TYPE_WITHOUT_GOOD);
        args.putLong(CommunityArticleListFragment.COMMUNITY_ID, 1);
        BackgroundActivity posts = open(BackgroundActivity.class, CommunityArticleListFragment.class, args);
        waitForText(posts, "园区光纤改造");
        // The list shows the topic between # marks ahead of the text: #企业上云# followed by the post
        // text.
        waitForText(posts, "#企业上云#改造后网速提升十倍");
    }
}
