package com.garvanix.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.live.ImageTextLiveFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The live's picture-and-text tab (图文直播): the host's posts, 20 a page, more on scrolling down. */
@RunWith(RobolectricTestRunner.class)
public class LiveImageTextTest extends LiveScreens {

    @Test
    public void thePostsLoadAPageAtATimeAsTheListScrolls() {
        Bundle args = new Bundle();
        args.putSerializable("live_data", detail(LIVE));
        args.putLong("START_TIME", detail(LIVE).getStartTime());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, ImageTextLiveFragment.class.getName())
                .putExtras(args);
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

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
