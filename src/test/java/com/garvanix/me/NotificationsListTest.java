package com.garvanix.me;

import static com.garvanix.me.MeScreens.click;
import static com.garvanix.me.MeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.ServerTest;
import com.garvanix.fragment.me.HomePageFragment;
import com.garvanix.fragment.me.MyNotifyFragment;
import com.garvanix.fragment.me.NotifyDetailFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MyNotifyFragment as the 我的 tab opens it: the user's notices, unread ones marked; a tap opens the notice. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest extends ServerTest {

    @Test
    public void notificationsListTheUsersNoticesAndOpenTheDetail() {
        // User 413's notices are this test's own: other tests mark user 411's notices read.
        MeScreens.signIn("me-notice-token");
        HomePageFragment tab = MeScreens.openMeTab();
        click(tab.requireView().findViewById(R.id.notification));
        BackgroundActivity list = MeScreens.openNext(tab.requireActivity(), MyNotifyFragment.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor("the two notices", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);

        View unreadRow = row(recycler, R.id.title, "政策解读上新");
        assertNotNull("the unread notice is listed", unreadRow);
        assertEquals(View.VISIBLE, unreadRow.findViewById(R.id.un_read).getVisibility());
        assertNotEquals(View.VISIBLE, row(recycler, R.id.title, "账号安全提醒").findViewById(R.id.un_read).getVisibility());

        Screens.click(unreadRow);
        assertEquals(NotifyDetailFragment.class.getName(),
                shadowOf(list).getNextStartedActivity().getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME));
    }
}
