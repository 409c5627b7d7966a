package com.garvanix.me;

import static com.garvanix.me.MeScreens.click;
import static com.garvanix.me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.R;
import com.garvanix.ServerTest;
import com.garvanix.fragment.login.LoginFragment;
import com.garvanix.fragment.me.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The 我的 tab (HomePageFragment) as the bottom bar opens it: signed out it offers login; signed in
 * it shows the user centre's counters with the unread notices and messages. User 414's seed:
 * 2 follows, 21 favourites, 1 like, 1 reservation, 1 unread notice, no messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends ServerTest {

    @Test
    public void signedOutTheTabOffersLogin() {
        // Starts signed out regardless of any login held before.
        App.logout();
        HomePageFragment tab = MeScreens.openMeTab();
        View root = tab.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.unlogin_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.login_layout).getVisibility());
        // Signed out, the counters show no count.
        assertEquals("收藏", text(root, R.id.collect));

        ShadowToast.reset();
        click(root.findViewById(R.id.collect));
        // Signed out, a counter tap answers with a toast, while the login area opens the login
        // screen.
        assertEquals("您尚未登录", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.unlogin_layout));
        assertNotNull(MeScreens.openNext(tab.requireActivity(), LoginFragment.class));
    }

    @Test
    public void signedInTheTabShowsTheUserCentre() {
        MeScreens.signIn("me-lists-token");
        HomePageFragment tab = MeScreens.openMeTab();
        View root = tab.requireView();
        // The counts arrive with the user centre after the tab is drawn, and 21 is user 414's
        // favourites.
        waitFor("the user centre", () -> "收藏(21)".equals(text(root, R.id.collect)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.unlogin_layout).getVisibility());
        assertEquals("收藏读者", text(root, R.id.nickname));
        assertEquals("常看政策解读", text(root, R.id.present));
        assertEquals("关注(2)", text(root, R.id.follow));
        assertEquals("喜欢(1)", text(root, R.id.history));
        // The seed has one unread notice and no messages.
        assertEquals("1", text(root, R.id.un_read_notify));
        assertEquals("0", text(root, R.id.un_read_message));
        RecyclerView icons = MeScreens.laidOut(root.findViewById(R.id.recycler_view));
        assertNotNull(MeScreens.row(icons, R.id.text, "预约(1)"));
    }
}
