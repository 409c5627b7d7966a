package com.garvanix.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.apis.Api;
import com.garvanix.apis.LoginApi;
import com.garvanix.bean.User;
import com.garvanix.fragment.me.HomePageFragment;

import org.robolectric.Robolectric;

/**
 * The 我的 tab's screens as the app opens them, for the me area's tests: the tab inside
 * MainActivity, the screens it starts, and their lists. Users are the seeded ones of this area
 * (stubs/server/seed.json, ids 411-417), each signed in by its token.
 */
abstract class MeScreens extends Screens {
    /** Signs a seeded user in by its token, holding the profile the server answers, as after login. */
    static User signIn(String token) {
        // The token comes first, so the profile request is sent as this user.
        App.login(token);
        User user = Api.create(LoginApi.class).loadUser().blockingFirst().getData();
        App.setUser(user);
        return user;
    }

    /** MainActivity with its 我的 tab chosen, as a tap on the bottom bar chooses it. */
    static HomePageFragment openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs come with the channel list from the server.
        waitFor("the tabs", () -> main.findViewById(R.id.my_container).hasOnClickListeners());
        click(main.findViewById(R.id.my_container));
        // Runs the tab switch so that the fragment exists for find.
        idle();
        return find(main, HomePageFragment.class);
    }

    /** The screen the activity started last, checked to host the fragment, opened in its activity. */
    static BackgroundActivity openNext(Activity from, Class<? extends Fragment> fragment) {
        return Robolectric.buildActivity(BackgroundActivity.class, veryNextScreen(from, fragment)).setup().get();
    }

    /** A screen opened directly in BackgroundActivity, with the arguments its start() would pass. */
    static BackgroundActivity open(Class<? extends Fragment> fragment, Intent extras) {
        return open(BackgroundActivity.class, fragment, extras == null ? null : extras.getExtras());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row showing the text in the view of that id; null when no row shows it. */
    static View row(RecyclerView list, int id, String text) {
        // Only rows currently attached are searched, after layout, so a row scrolled off screen
        // gives null.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows lacking a view of that id are passed over.
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the screen shows its empty state (ProgressFragment's empty view) rather than rows. */
    static boolean showsEmpty(Activity activity) {
        View empty = activity.findViewById(R.id.data_empty);
        // isShown also needs every ancestor visible, so an empty view inside a hidden container
        // counts as not empty.
        return empty != null && empty.isShown();
    }
}
