package com.garvanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.activitys.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the areas' screen helpers (HomeScreens, LoginScreens, MeScreens, LiveScreens,
 * CommunityScreens) share: opening a screen as the app does, finding its fragments and the screens
 * it started, clicking, picking from a bottom sheet, and waiting for toasts. Public, as the me
 * area's tests reach them through MeScreens without extending it.
 */
public abstract class Screens extends ServerTest {
    /** Opens the fragment in the activity with these arguments, as BaseFragment.startActivity does. */
    public static <A extends FragmentActivity> A open(Class<A> activity, Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, fragment.getName());
        // Extras are added after the fragment name, so an argument under FRAGMENT_CLASS_NAME would
        // replace it.
        if (args != null) intent.putExtras(args);
        // setup() creates, starts, resumes and shows the activity before this returns.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The first added fragment of that class, searched through every child fragment manager. */
    public static <F extends Fragment> F find(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        F found = find(activity.getSupportFragmentManager(), type);
        // Fails the test rather than returning null.
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " on screen");
        return found;
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first: an added fragment is returned before its children are searched.
            // Fragments not added, and their children, are skipped.
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
            if (fragment.isAdded()) {
                F child = find(fragment.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** The intent of the next screen the activity started that hosts the fragment, skipping others. */
    public static Intent nextScreen(Activity from, Class<? extends Fragment> fragment) {
        // Each call removes that intent from the shadow's record, so a later call cannot find the
        // skipped screens either.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !fragment.getName().equals(intent.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("expected " + fragment.getSimpleName() + " to be opened");
        return intent;
    }

    /** The intent of the very next screen the activity started, checking that it hosts the fragment. */
    public static Intent veryNextScreen(Activity from, Class<? extends Fragment> fragment) {
        // This also consumes the intent, so a second call looks at the screen started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !fragment.getName().equals(intent.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME))) {
            throw new AssertionError("expected " + fragment.getSimpleName() + " to be opened, got " + intent);
        }
        return intent;
    }

    public static void idle() {
        // Runs every task already due on the main looper; delayed ones keep waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view as a user would and lets the click run; idling also re-enables butterknife's
     * click debouncing, which drops a second click until the main looper has run. A view that a user
     * couldn't tap is refused: not shown, 0 wide or high, or with no text, image or background on it
     * or its children.
     */
    public static void click(View view) {
        if (view == null) throw new AssertionError("no view to click");
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        // A view that was never laid out is 0 by 0 and is refused here.
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError(name + " is 0 wide or high");
        if (!seen(view)) throw new AssertionError(name + " has no text, image or background");
        view.performClick();
        idle();
    }

    private static boolean seen(View view) {
        // Checked per view; isShown on the clicked view has already covered its ancestors.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view.getBackground() != null) return true;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) return true;
            for (Drawable drawable : text.getCompoundDrawables()) if (drawable != null) return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Any visible child with content makes the group count as seen.
            for (int i = 0; i < group.getChildCount(); i++) if (seen(group.getChildAt(i))) return true;
        }
        return false;
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The list laid out tall enough to bind every row (and so a load-more footer asks for the next page). */
    public static RecyclerView laidOut(RecyclerView list) {
        // 1080 by 20000 pixels, exact. Rows are bound until that height is filled, so a list
        // taller than 20000 still leaves rows unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * The row of the list, as the screen laid it out, that shows the text; null when none does. It
     * lays nothing out itself (unlike laidOut), so a list the screen gives no height has no row.
     */
    public static View shownRow(RecyclerView list, String text) {
        // Only attached children are searched, i.e. the rows the list has bound and laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The first text view under the view whose text contains that text. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the latest toast says the message. */
    public static void waitForToast(String message) {
        // Only the latest toast is compared: a matching toast followed by another one never
        // satisfies the wait.
        waitFor("the toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the item of the open bottom sheet (DialogPlus list) that reads label. */
    public static void chooseInSheet(Activity activity, String label) {
        // Searches the activity's whole window, where the open sheet's list sits.
        ListView list = findList(activity.getWindow().getDecorView(), label);
        if (list == null) throw new AssertionError("no sheet offers " + label);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared by their string form, so they must print as their label.
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // No row view is passed, and the position also serves as the id.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
    }

    private static ListView findList(View view, String label) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (label.equals(String.valueOf(list.getItemAtPosition(i)))) return list;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i), label);
                if (list != null) return list;
            }
        }
        return null;
    }
}
