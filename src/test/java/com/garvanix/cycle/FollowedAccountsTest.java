/*
 * Checks MyFollowMediaUserFragment in type 1, hosted alone in CommonActivity and loading from the
 * test server, by reading its loaded list mData and the texts its rows draw. The signed-in test
 * logs in and waits for the first load. It then follows account 502 through ArticleApi.focusAdd,
 * opens a fresh strip to see that account at the head, and removes the follow in finally so the
 * shared server data is as it was. The signed-out test sees the refusal as a toast over an empty
 * list.
 */
package com.garvanix.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvanix.App;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.bean.Media;
import com.garvanix.bean.Model;
import com.garvanix.bean.User;
import com.garvanix.fragment.cycle.cycle.MyFollowMediaUserFragment;
import com.library.base.activitys.CommonActivity;
import com.library.base.activitys.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of accounts above the 关注圈 list (MyFollowMediaUserFragment, type 1): what the seeded
 * reader (user 301, stubs/server/seed.json) follows; an account followed since shows the next
 * time the strip opens. Signed out, the server's refusal is what the strip shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowedAccountsTest extends ServerTest {

    /**
     * Runs before each test, so each one starts without a session and an earlier test's toast
     * cannot satisfy a wait on the latest toast.
     */
    @Before
    public void signedOut() {
        App.logout();
        ShadowToast.reset();
    }

    @Test
    public void anAccountFollowedAppearsInTheStrip() {
        User reader = new User();
        reader.setId(301L);
        // login supplies the token the requests carry; setUser supplies the reader's id, 301.
        App.login("cycle-reader-token");
        App.setUser(reader);

        MyFollowMediaUserFragment strip = openStrip();
        // Waiting on both not loading and a non-empty list ends only once a page has actually
        // arrived.
        waitFor("the followed accounts", () -> !strip.isLoading() && !strip.mData.isEmpty());
        assertEquals(List.of("政企通发布"), names(strip));

        // Following 城市观察 as its page does; the strip opened again lists it first (newest first).
        Model<Object> followed = Api.create(ArticleApi.class).focusAdd(502L, 0).blockingFirst();
        assertTrue(followed.getMessage(), followed.isSuccess());
        // The follow outlives this test on the server, so finally undoes it even when an assertion
        // below fails.
        try {
            // A new activity and fragment, so the accounts are fetched again rather than kept from
            // the first strip.
            MyFollowMediaUserFragment again = openStrip();
            waitFor("the new follow", () -> !again.isLoading() && again.mData.size() == 2);
            assertEquals(List.of("城市观察", "政企通发布"), names(again));
            assertTrue(texts(again.mRecyclerView).contains("城市观察"));
            assertEquals(502L, (long) again.mData.get(0).getBefocusUserId());
        } finally {
            // focusAdd answers the id of the new follow record, read through Number; focusRemove
            // takes that record id, not the account id 502.
            long record = ((Number) followed.getData()).longValue();
            Api.create(ArticleApi.class).focusRemove(record).blockingFirst();
        }
    }

    @Test
    public void signedOutTheStripShowsTheRefusal() {
        MyFollowMediaUserFragment strip = openStrip();
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(strip.mData.isEmpty());
    }

    private static MyFollowMediaUserFragment openStrip() {
        Bundle args = new Bundle();
        args.putInt(MyFollowMediaUserFragment.TYPE, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, MyFollowMediaUserFragment.class.getName())
                .putExtras(args);
        // setup runs the activity up to resumed, and idling the main looper runs posted work so
        // the fragment is attached before get(0) takes the first one.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (MyFollowMediaUserFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static List<String> names(MyFollowMediaUserFragment strip) {
        List<String> names = new ArrayList<>();
        for (Media media : strip.mData) names.add(media.getName());
        return names;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
