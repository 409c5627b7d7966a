package com.garvanix.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.ServerTest;
import com.garvanix.video.SegYuvRecordFragment;
import com.garvanix.video.TextureRecordFragment;
import com.garvanix.video.YuvRecordFragment;
import com.library.base.activitys.CommonActivity;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * The recording screens, opened in CommonActivity by fragment class name as PublishFragment's
 * "拍摄" and TestFragment's record tabs open them; the camera is the stand-in recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest extends ServerTest {

    private static CommonActivity open(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, fragment.getName());
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    private static void record(Activity activity, int seconds) {
        Screens.click(activity.findViewById(R.id.shutter_btn));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Screens.click(activity.findViewById(R.id.shutter_btn));
    }

    @Test
    public void recordingReturnsTheFileInTheFileExtra() throws Exception {
        CommonActivity activity = open(YuvRecordFragment.class);
        record(activity, 3);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.duration)).getText().toString());

        Screens.click(activity.findViewById(R.id.video_save));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File file = new File(shadowOf(activity).getResultIntent().getStringExtra("file"));
        byte[] head = Arrays.copyOfRange(Files.readAllBytes(file.toPath()), 4, 8);
        assertArrayEquals("ftyp".getBytes(), head);
    }

    @Test
    public void tooShortATakeIsRefusedAndRecordingStopsAtTheLongestLength() {
        CommonActivity activity = open(YuvRecordFragment.class);
        Screens.click(activity.findViewById(R.id.video_save));
        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Screens.click(activity.findViewById(R.id.shutter_btn));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("00:15", ((TextView) activity.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void segmentedRecordingDeletesTheLastSegment() throws Exception {
        CommonActivity activity = open(SegYuvRecordFragment.class);
        record(activity, 2);
        record(activity, 4);
        Screens.click(activity.findViewById(R.id.video_delete));
        Screens.click(activity.findViewById(R.id.video_save));

        File file = new File(shadowOf(activity).getResultIntent().getStringExtra("file"));
        // ftyp box (20 bytes), then a free box of 8 bytes with one 8-byte length per segment.
        assertEquals(20 + 8 + 8, file.length());
    }

    @Test
    public void textureRecordScreenRecordsToo() {
        CommonActivity activity = open(TextureRecordFragment.class);
        assertTrue(activity.findViewById(R.id.movie_filter) != null);
        record(activity, 2);
        Screens.click(activity.findViewById(R.id.video_save));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
