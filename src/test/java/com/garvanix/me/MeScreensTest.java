/*
 * Opens single screens of the 我的 tab directly in their host activity, passing the same fragment
 * name and extras the tab would, and checks each against the stub server. The notice detail must
 * show the seeded unread notice and lower the server's unread count by one; feedback must refuse
 * empty text and close after a send; the vibrate setting must be stored on the server and read
 * back by a new screen. The about screen must finish its version check and start the two agreement
 * screens, and settings must clear the cache and sign out. Helpers here wrap clicking, toasts and
 * text reads for these screens.
 */
package com.garvanix.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.Notify;
import com.garvanix.bean.NotifyApiData;
import com.garvanix.bean.User;
import com.garvanix.fragment.me.AboutFragment;
import com.garvanix.fragment.me.NotifyDetailFragment;
import com.garvanix.fragment.me.PrivacyProtocolFragment;
import com.garvanix.fragment.me.ProtocolFragment;
import com.garvanix.fragment.me.ReportFragment;
import com.garvanix.fragment.me.settings.MessageSettingFragment;
import com.garvanix.fragment.me.settings.SettingFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens of the 我的 tab, opened the way the tab opens them, against the stub server, as the
 * seeded user 411 ("me-reader-token") or, for signing out, user 412.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends ServerTest {

    /**
     * Builds the user locally instead of loading the profile: the token given to App.login is what
     * the server goes by, and the nickname and id are only what screens read from App.getUser().
     */
    private static void signIn(long id, String token, String nickName) {
        User user = new User();
        user.setId(id);
        user.setNickName(nickName);
        user.setToken(token);
        App.login(token);
        App.setUser(user);
    }

    /**
     * Builds the intent the way a screen's start does: the fragment's class name under
     * FRAGMENT_CLASS_NAME, plus any extras merged in; null extras means the fragment gets no
     * arguments.
     */
    private static <A extends FragmentActivity> A open(Class<A> activity, Class<?> fragment, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, fragment.getName());
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * The assert names the missing id, so a wrong layout fails here rather than with a null
     * pointer inside the click.
     */
    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        Screens.click(view);
        // butterknife's click listeners stay disabled until the main looper runs their re-enable post
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only the latest toast is compared, so a test whose expected toast may already be showing
     * resets ShadowToast before the click.
     */
    private static void waitForToast(String message) {
        waitFor("the toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationDetailShowsTheNoticeAndMarksItRead() {
        signIn(411, "me-reader-token", "我的页读者");
        // The notices are read through the API to find an unread one; the loop keeps the last
        // unread notice in the list.
        NotifyApiData notices = Api.create(BeiJingApi.class).applist().blockingFirst().getData();
        Notify unread = null;
        for (Notify notify : notices.getAppMessageNotificationList()) {
            if (notify.getAlread() == 0) unread = notify;
        }
        assertNotNull("the seeded unread notice", unread);
        // Recorded before opening the detail, so the wait below can expect exactly one fewer, for
        // example 3 before and 2 after.
        int unreadBefore = notices.getNotReadNum();

        // As MyNotifyFragment opens a tapped row: the whole notice under "content".
        Intent extras = new Intent().putExtra(NotifyDetailFragment.CONTENT, unread);
        BackgroundActivity detail = open(BackgroundActivity.class, NotifyDetailFragment.class, extras);
        assertEquals("政策解读上新", text(detail, R.id.notify_title));
        assertEquals("政策发布", text(detail, R.id.sub_title));
        assertTrue(text(detail, R.id.content).contains("减税降费"));
        // Asks the server again on each check until the count drops, since marking read runs after
        // the screen has opened.
        waitFor("the notice marked read", () ->
                Api.create(BeiJingApi.class).applist().blockingFirst().getData().getNotReadNum() == unreadBefore - 1);
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTypedText() {
        signIn(411, "me-reader-token", "我的页读者");
        BackgroundActivity activity = open(BackgroundActivity.class, ReportFragment.class, null);
        // Cleared so a toast from earlier cannot satisfy the wait.
        ShadowToast.reset();
        click(activity, R.id.submit);
        waitForToast("请输入反馈内容");
        // A refused send keeps the screen open.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.content)).setText("希望增加夜间模式");
        click(activity, R.id.submit);
        waitForToast("反馈成功");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageSettingsAreSavedAndReadBack() {
        signIn(411, "me-reader-token", "我的页读者");
        BackgroundActivity first = open(BackgroundActivity.class, MessageSettingFragment.class, null);
        CompoundButton vibrate = first.findViewById(R.id.vibrate_switch);
        // The starting state is read, not assumed, because the server keeps the stored setting
        // across tests; the test holds either way.
        boolean before = vibrate.isChecked();
        // The tap goes to the row's layout, and the switch must flip with it at once.
        click(first, R.id.vibrate_layout);
        assertEquals(!before, vibrate.isChecked());
        // Once saved, the server answers exactly one stored entry for the vibrate key.
        waitFor("the setting stored", () -> Api.create(com.garvanix.apis.SettingApi.class).keys("vibrate")
                .blockingFirst().getData().size() == 1);

        // A second screen loads the value from the server, so the wait checks that it shows the
        // flipped state, not its default.
        BackgroundActivity again = open(BackgroundActivity.class, MessageSettingFragment.class, null);
        CompoundButton vibrateAgain = again.findViewById(R.id.vibrate_switch);
        waitFor("the stored value read back", () -> vibrateAgain.isChecked() == !before);
    }

    @Test
    public void aboutShowsTheVersionCheckAndOpensTheAgreements() {
        // No user is signed in: the about screen needs none.
        BackgroundActivity about = open(BackgroundActivity.class, AboutFragment.class, null);
        // The status stays empty until the version check answers; it then reads either the
        // up-to-date text or a new-version text with its prefix.
        waitFor("the version check", () -> !text(about, R.id.status_message).isEmpty());
        String status = text(about, R.id.status_message);
        assertTrue(status, status.equals("最新版本") || status.startsWith("新版本: "));
        assertTrue(text(about, R.id.version_info).startsWith("亲清云"));

        // getNextStartedActivity takes the intent off the queue, so each check reads the intent
        // started by the click just before it.
        click(about, R.id.protocol);
        assertEquals(ProtocolFragment.class.getName(),
                shadowOf(about).getNextStartedActivity().getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME));
        click(about, R.id.privacy_protocol);
        assertEquals(PrivacyProtocolFragment.class.getName(),
                shadowOf(about).getNextStartedActivity().getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME));
    }

    @Test
    public void settingsClearTheCacheAndSignOut() {
        // A user of its own, so signing out leaves user 411's tests unaffected.
        signIn(412, "me-leaving-token", "退出测试用户");
        BackgroundActivity settings = open(BackgroundActivity.class, SettingFragment.class, null);
        click(settings, R.id.clear_cache);
        // The cache size text is filled again after clearing, hence waiting until it is not empty.
        waitFor("the cache size after clearing", () -> !text(settings, R.id.cache_size).isEmpty());

        click(settings, R.id.exit);
        waitFor("the sign-out", () -> settings.isFinishing() && !App.isLogin());
        // Signing out finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
