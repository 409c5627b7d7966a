package com.garvanix.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.R;
import com.garvanix.ServerTest;
import com.garvanix.bean.User;
import com.garvanix.fragment.me.MyNotifyFragment;
import com.garvanix.fragment.me.NotifyDetailFragment;
import com.library.base.activitys.CommonActivity;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyNotifyFragment (needs androidx.core:core-ktx for bundleOf): the user's notices, unread ones marked. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest extends ServerTest {

    @Test
    public void notificationsListTheUsersNoticesAndOpenTheDetail() {
        User user = new User();
        user.setId(401L);
        user.setToken("me-reader-token");
        App.login("me-reader-token");
        App.setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, MyNotifyFragment.class.getName());
        CommonActivity list = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor("the two notices", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View unreadRow = null;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if ("政策解读上新".equals(((TextView) row.findViewById(R.id.title)).getText().toString())) unreadRow = row;
        }
        assertNotNull("the unread notice is listed", unreadRow);
        assertEquals(View.VISIBLE, unreadRow.findViewById(R.id.un_read).getVisibility());

        unreadRow.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NotifyDetailFragment.class.getName(), next.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME));
    }
}
