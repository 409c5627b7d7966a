package com.garvanix.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.garvanix.App;
import com.garvanix.Screens;
import com.library.base.activitys.FragmentActivity;
import com.library.base.fragments.BaseFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the account screens' tests share: opening a screen as the app does, typing, clicking, toasts. */
abstract class LoginScreens extends Screens {
    /**
     * Every controller this test opened, so destroyScreens can tear each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Destroys the screens the test opened: the code buttons' countdowns run until their fragment
     * is destroyed, and would otherwise post into the next test's main looper.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : opened) {
            // Runs the lifecycle in order, so each fragment is destroyed as the app would destroy
            // it.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the fragment in the activity, as BaseFragment.startActivity(activity, fragment) does. */
    <A extends FragmentActivity> A open(Class<A> activity, Class<? extends BaseFragment> fragment) {
        // The same extra that FragmentActivity reads to choose which fragment to show.
        return open(activity, new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, fragment.getName()));
    }

    /** Opens the screen that an earlier screen started with this intent. */
    <A extends FragmentActivity> A open(Class<A> activity, Intent intent) {
        // setup() creates, starts and resumes the activity, so its views exist when this returns.
        ActivityController<A> controller = Robolectric.buildActivity(activity, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        view.setText(text);
    }

    /**
     * Waits until the activity has closed with a user signed in, and returns that user's nickname.
     * Screens may keep the token and the user one after the other on a worker thread, so this
     * waits for both.
     */
    static String waitForSignIn(Activity activity) {
        waitFor("the sign-in", () -> activity.isFinishing() && App.isLogin() && nickName() != null);
        return nickName();
    }

    /**
     * Null while App holds a token but no user yet, which is why the wait checks this last.
     */
    private static String nickName() {
        try {
            return App.getUser().getNickName();
        } catch (NullPointerException notYetKept) {
            return null;
        }
    }

    /** Clicks, then waits for the toast: for the checks that answer with a toast. */
    static void clickExpectingToast(Activity activity, int id, String message) {
        // Clears earlier toasts, so a toast from an earlier click cannot satisfy this wait.
        ShadowToast.reset();
        click(activity, id);
        waitForToast(message);
    }

    /** A code that is not the one last sent to the phone. */
    static String wrongCode(String phone) {
        // Picks whichever of two fixed codes differs: if 000000 was sent, this returns 000001.
        return TestAccounts.smsCode(phone).equals("000000") ? "000001" : "000000";
    }

    /** Asks for an SMS code with the screen's button and types the code the phone received. */
    static void getAndTypeCode(Activity activity, String phone, int codeField) {
        // The button to ask for a code has this id on every screen that uses this helper.
        clickExpectingToast(activity, com.garvanix.R.id.get_validation, "验证码获取成功");
        type(activity, codeField, TestAccounts.smsCode(phone));
    }
}
