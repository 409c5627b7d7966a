package com.garvanix.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.live.ImageTextLiveFragment;
import com.garvanix.fragment.live.VideoPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The live's picture-and-text tab (图文直播), opened from a live item: the host's posts, 20 a page,
 * more on scrolling down; a video post plays in its own screen, which its player's back button leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveImageTextTest extends LiveScreens {

    @Test
    public void thePostsLoadAPageAtATimeAsTheListScrolls() {
        BackgroundActivity live = openLive(LIVE);
        RecyclerView list = tab(live, ImageTextLiveFragment.class).requireView().findViewById(R.id.recycler_view);

        // Newest first: the first page shows 第21条 down to 第2条, without 第1条.
        waitFor("the newest post", () -> shows(list, "图文直播第21条"));
        // the start-time header, 20 posts and the load-more footer
        assertTrue(list.getAdapter().getItemCount() == 22);
        assertFalse(shows(list, "图文直播第1条"));

        // Scrolling to the load-more footer asks for the next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> {
            // The clock is run so the smooth scroll and the load can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The second page adds two posts, 第1条 and the video: 22 items become 24.
            return list.getAdapter().getItemCount() == 24;
        });
        // count - 2 is the last post above the footer, the oldest, which is the video.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        waitFor("the oldest posts", () -> shows(list, "图文直播第1条") && shows(list, "开幕式视频"));

        // The oldest is a video: its cover opens the player, whose back button leaves it.
        ImageView cover = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 2).findViewById(R.id.image);
        waitFor("the video's cover", () -> cover.getDrawable() != null);
        click(cover);
        BackgroundActivity player = Robolectric.buildActivity(BackgroundActivity.class, nextScreen(live, VideoPlayerFragment.class)).setup().get();
        click(player.findViewById(R.id.back));
        // The back button finishes the player's activity.
        assertTrue(player.isFinishing());
    }
}
