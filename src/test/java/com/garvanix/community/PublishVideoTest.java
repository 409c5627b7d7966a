/*
 * Tests the video path of PublishFragment. Choosing 拍摄 opens YuvRecordFragment in CommonActivity;
 * two shutter taps two seconds apart record a clip, saving returns its path in the result extra
 * "file", and submit uploads it as a video post whose stored bytes must match the recorded file. A
 * second test checks only that tab9 and tab10 of TestFragment open record screens that have a
 * shutter button.
 */
package com.garvanix.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.bean.Community;
import com.garvanix.fragment.community.TestFragment;
import com.garvanix.fragment.community.article.CommunityArticleListFragment;
import com.garvanix.fragment.community.tab2.PublishFragment;
import com.garvanix.video.SegYuvRecordFragment;
import com.garvanix.video.TextureRecordFragment;
import com.garvanix.video.YuvRecordFragment;
import com.google.gson.JsonObject;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Recording for a post: a video recorded from the publish screen's "拍摄", uploaded and listed back;
 * and the community test screen's two record tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest extends CommunityScreens {

    @Test
    public void recordAVideoAndPublishIt() throws Exception {
        signIn(MEMBER);
        // Recording uses the camera and microphone and the file is written to and read back from
        // storage, so all four permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Community community = new Community();
        community.setId(1L);
        Bundle args = new Bundle();
        args.putSerializable(PublishFragment.DATA, community);
        BackgroundActivity activity = open(BackgroundActivity.class, PublishFragment.class, args);
        ((EditText) activity.findViewById(R.id.post_title)).setText("园区夜景延时摄影");

        // Record two seconds on the recording screen and come back with its file.
        click(activity, R.id.select_video);
        chooseInSheet(activity, "拍摄");
        Intent record = nextScreen(activity, YuvRecordFragment.class);
        CommonActivity recorder = open(CommonActivity.class, record);
        click(recorder, R.id.shutter_btn);
        // idleFor advances the main looper's clock by two seconds and runs whatever falls due, so
        // the recording lasts two seconds without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(recorder, R.id.shutter_btn);
        click(recorder, R.id.video_save);
        // The result intent carries the recorded file's path under file; it is kept so the upload
        // can be compared with it later.
        Intent result = shadowOf(recorder).getResultIntent();
        shadowOf(activity).receiveResult(record, shadowOf(recorder).getResultCode(), result);
        idle();
        // A visible video_layout shows that the publish screen accepted the returned video.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_layout).getVisibility());

        click(activity, R.id.submit);
        waitForToast("发布成功");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The server keeps the uploaded video as it was recorded, under a video post.
        JsonObject post = server.store.first("communityPosts", p -> p.get("postName").getAsString().equals("园区夜景延时摄影"));
        // The post must be stored with postType 2, apart from the posts of type 1 that the tests
        // seed.
        assertEquals(2, post.get("postType").getAsInt());
        byte[] recorded = Files.readAllBytes(new File(result.getStringExtra("file")).toPath());
        // The video is fetched through its stored URL and compared byte for byte, so any change to
        // the file on its way to the server fails the test.
        try (InputStream in = new URL(post.get("postVideo").getAsString()).openStream()) {
            assertArrayEquals(recorded, in.readAllBytes());
        }

        Bundle list = new Bundle();
        list.putInt(CommunityArticleListFragment.PAGE_TYPE, CommunityArticleListFragment.PAGE_TYPE_WITHOUT_GOOD);
        list.putLong(CommunityArticleListFragment.COMMUNITY_ID, 1);
        waitForText(open(BackgroundActivity.class, CommunityArticleListFragment.class, list), "园区夜景延时摄影");
    }

    @Test
    public void testScreensRecordTabsOpenTheirScreens() {
        CommonActivity tests = open(CommonActivity.class, TestFragment.class, null);
        click(tests, R.id.tab9);
        // nextScreen checks which fragment the tab's intent names; a shutter_btn on the opened
        // screen shows that its record layout was inflated.
        assertNotNull(open(CommonActivity.class, nextScreen(tests, SegYuvRecordFragment.class)).findViewById(R.id.shutter_btn));
        click(tests, R.id.tab10);
        assertNotNull(open(CommonActivity.class, nextScreen(tests, TextureRecordFragment.class)).findViewById(R.id.shutter_btn));
    }
}
