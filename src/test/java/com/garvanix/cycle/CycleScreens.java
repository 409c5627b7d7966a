package com.garvanix.cycle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.bean.User;
import com.garvanix.fragment.cycle.CycleHubFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the 圈子 tab's tests share: the seeded reader (stubs/server/seed.json: user 301, who follows
 * media account 501), the tab opened as the app opens it (MainActivity, whose MainFragment hands
 * CycleHubFragment the server's "index" channel when its 圈子 button is tapped), and finding
 * fragments, rows, texts and started screens.
 */
abstract class CycleScreens extends Screens {
    /**
     * Must equal the token the seed gives user 301, or the server does not know the reader.
     */
    static final String READER_TOKEN = "cycle-reader-token";

    @Before
    public void signedOut() {
        // Each test starts signed out with no toasts, so a sign-in or message from an earlier test
        // cannot leak in.
        App.logout();
        ShadowToast.reset();
    }

    /** Signs the seeded reader in with the token the seed gives them. */
    static void signInReader() {
        // Only the id and nickname are set locally; the server knows the reader by the token.
        User user = new User();
        user.setId(301L);
        user.setNickName("圈子读者");
        App.login(READER_TOKEN);
        App.setUser(user);
    }

    /** Opens the main screen and taps its 圈子 button, which shows CycleHubFragment. */
    static MainActivity openHub() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = activity.findViewById(R.id.cycle_container);
        // MainFragment sets the button's listener after setup, so a tap before then does nothing.
        waitFor("the bottom tabs", () -> tab.hasOnClickListeners());
        click(tab);
        // Fails unless the tap brought up the hub fragment.
        find(activity, CycleHubFragment.class);
        return activity;
    }

    /** A view of the 圈子 tab itself (MainActivity's bottom bar reuses some of its ids). */
    static <V extends View> V inHub(androidx.fragment.app.FragmentActivity activity, int id) {
        return find(activity, CycleHubFragment.class).requireView().findViewById(id);
    }

    /** The row view of the list showing that text, after laying the list out; null when none shows it. */
    static View row(RecyclerView list, String text) {
        // The list is measured and laid out by hand at its current size, so rows for newly arrived
        // data are children before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (findText(child, text) != null) return child;
        }
        return null;
    }

    /** Scrolls the list until a row shows that text, and answers that row. */
    static View scrollToRow(RecyclerView list, String text) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Scrolls one position at a time and fails once every position has been tried without the
        // text showing.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            View row = row(list, text);
            if (row != null) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of the views under the view, for failure messages. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view's own text comes before its children's, depth first.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }
}
