package com.garvanix.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.R;
import com.garvanix.fragment.live.ImageTextLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The live's picture-and-text tab (图文直播), opened from a live item: the host's posts, 20 a page, more on scrolling down. */
@RunWith(RobolectricTestRunner.class)
public class LiveImageTextTest extends LiveScreens {

    @Test
    public void thePostsLoadAPageAtATimeAsTheListScrolls() {
        RecyclerView list = tab(openLive(LIVE), ImageTextLiveFragment.class).requireView().findViewById(R.id.recycler_view);

        waitFor("the newest post", () -> shows(list, "图文直播第21条"));
        // the start-time header, 20 posts and the load-more footer
        assertTrue(list.getAdapter().getItemCount() == 22);
        assertFalse(shows(list, "图文直播第1条"));

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getItemCount() == 23;
        });
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        waitFor("the oldest post", () -> shows(list, "图文直播第1条"));
    }
}
