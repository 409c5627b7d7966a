package com.garvanix.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.LoginApi;
import com.garvanix.bean.User;
import com.garvanix.fragment.me.HomePageFragment;
import com.library.base.activitys.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 我的 tab's screens as the app opens them, for the me area's tests: the tab inside
 * MainActivity, the screens it starts, and their lists. Users are the seeded ones of this area
 * (stubs/server/seed.json, ids 411-417), each signed in by its token.
 */
final class MeScreens {
    private MeScreens() {
    }

    /** Signs a seeded user in by its token, holding the profile the server answers, as after login. */
    static User signIn(String token) {
        App.login(token);
        User user = Api.create(LoginApi.class).loadUser().blockingFirst().getData();
        App.setUser(user);
        return user;
    }

    /** MainActivity with its 我的 tab chosen, as a tap on the bottom bar chooses it. */
    static HomePageFragment openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs come with the channel list from the server.
        long end = System.currentTimeMillis() + 10_000;
        while (!main.findViewById(R.id.my_container).hasOnClickListeners()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the tabs");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        main.findViewById(R.id.my_container).performClick();
        idle();
        return find(main.getSupportFragmentManager(), HomePageFragment.class);
    }

    /** The screen the activity started last, checked to host the fragment, opened in its activity. */
    static BackgroundActivity openNext(Activity from, Class<? extends Fragment> fragment) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !fragment.getName().equals(next.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME))) {
            throw new AssertionError("expected " + fragment.getSimpleName() + " to be opened, not " + next);
        }
        return Robolectric.buildActivity(BackgroundActivity.class, next).setup().get();
    }

    /** A screen opened directly in BackgroundActivity, with the arguments its start() would pass. */
    static BackgroundActivity open(Class<? extends Fragment> fragment, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, fragment.getName());
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
    }

    /** The added fragment of that class on the activity, searched through child fragment managers. */
    static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        F found = findOrNull(manager, type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " on screen");
        return found;
    }

    private static <F extends Fragment> F findOrNull(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded()) continue;
            if (type.isInstance(fragment)) return type.cast(fragment);
            F child = findOrNull(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** A tap; butterknife's listeners stay disabled until the main looper runs their re-enable post. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list laid out tall enough to bind every row (and so a load-more footer asks for the next page). */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The laid-out row showing the text in the view of that id; null when no row shows it. */
    static View row(RecyclerView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the screen shows its empty state (ProgressFragment's empty view) rather than rows. */
    static boolean showsEmpty(Activity activity) {
        View empty = activity.findViewById(R.id.data_empty);
        return empty != null && empty.isShown();
    }
}
