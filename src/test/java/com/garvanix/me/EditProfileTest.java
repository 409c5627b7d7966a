/*
 * Checks the profile editing screen end to end against the stub server that ServerTest provides.
 * Two helpers open EditInfoFragment inside BackgroundActivity. One puts a session straight into
 * App and opens the fragment by its class name. The other registers and signs in a fresh account,
 * then follows the 我的 tab's user row. Both return only after the nickname has loaded, because the
 * profile arrives asynchronously. Each test then drives the dialogs, wheels or activity results
 * and checks the result in three places: the screen, App.getUser() and the server's copy (its
 * store or LoginApi.loadUser).
 */
package com.garvanix.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.contrarywind.view.WheelView;
import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.LoginApi;
import com.garvanix.bean.User;
import com.garvanix.fragment.me.EditInfoFragment;
import com.garvanix.fragment.me.HomePageFragment;
import com.garvanix.login.TestAccounts;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * EditInfoFragment as the 我的 tab's user row opens it: the edits reach the server and come back, a
 * new account's profile opens, and an avatar from the album is uploaded as the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends ServerTest {

    /**
     * Assumes the view with this id is a TextView on the activity's screen; an id the screen lacks
     * gives null from findViewById and so a NullPointerException here.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the token and a user with id 411 in App directly, with no login request, then starts
     * the fragment alone by the class-name extra, without the tab that would normally lead to it.
     */
    private static BackgroundActivity openSignedIn() {
        User user = new User();
        user.setId(411L);
        user.setToken("me-reader-token");
        App.login("me-reader-token");
        App.setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, EditInfoFragment.class.getName());
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
        // The profile is fetched asynchronously, so a non-empty nickname is taken as the sign that
        // the screen has been filled in before any test acts on it.
        waitFor("the profile", () -> !text(activity, R.id.nickname_text).isEmpty());
        return activity;
    }

    /** A newly registered account's 我的信息, opened from the 我的 tab's user row. */
    private static BackgroundActivity openAsNewAccount() {
        // Goes through the real flow: a new phone number is registered and signed in, and the
        // screen is reached the way a user would reach it, by tapping login_layout on the 我的 tab
        // and taking the activity that tap started.
        String phone = TestAccounts.newPhone();
        TestAccounts.register(phone, "secret1", "新读者");
        TestAccounts.signIn(phone, "secret1");
        HomePageFragment tab = MeScreens.openMeTab();
        Screens.click(tab.requireView().findViewById(R.id.login_layout));
        BackgroundActivity activity = MeScreens.openNext(tab.requireActivity(), EditInfoFragment.class);
        waitFor("the profile", () -> !text(activity, R.id.nickname_text).isEmpty());
        return activity;
    }

    @Test
    public void aNewAccountsProfileOpensAndTakesAnAvatarFromTheAlbum() throws Exception {
        // Granted before the screen opens, since Robolectric denies permissions that were not
        // granted and choosing from the album reads external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BackgroundActivity activity = openAsNewAccount();
        // The nickname comes from registration; no birthday was given there, yet the birthday
        // field must still show some text.
        assertEquals("新读者", text(activity, R.id.nickname_text));
        assertFalse(text(activity, R.id.birthday_text).isEmpty());
        Screens.click(activity.findViewById(R.id.header));
        Screens.chooseInSheet(activity, "相册选择头像");

        // The album hands back a picture; the crop app, handed both files through the FileProvider,
        // keeps it whole.
        File picture = new File("stubs/server/files/picture.png").getAbsoluteFile();
        // The first activity started for a result is the album picker; answering it with a file
        // Uri makes the fragment start the crop activity, which Screens.idle lets happen.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.idle();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        ContentResolver resolver = activity.getContentResolver();
        // Stands in for the crop app: the input Uri is copied byte for byte to the EXTRA_OUTPUT
        // Uri, so the upload should carry exactly the picture's bytes.
        try (InputStream in = resolver.openInputStream(crop.getData());
             OutputStream out = resolver.openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            in.transferTo(out);
        }
        // An empty result intent is enough, because the cropped file is already written; RESULT_OK
        // is what starts the upload.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // Once saved, the screen reloads the profile, which then holds the avatar.
        waitFor("the avatar saved", () -> App.getUser().getProfilePicture() != null);
        String avatar = App.getUser().getProfilePicture();
        // The avatar url App holds must be the one the server stored in the user's record, not
        // only a locally kept value.
        assertEquals(avatar, server.store.byId("users", App.getUser().getId()).get("profilePicture").getAsString());
        // Downloads the uploaded avatar and compares it byte for byte with the source file, which
        // shows the crop step passed the picture through unchanged.
        try (InputStream uploaded = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), uploaded.readAllBytes());
        }
    }

    @Test
    public void nameIsEditedAndABlankNameRefused() {
        BackgroundActivity activity = openSignedIn();

        Screens.click(activity, R.id.nickname);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A name of only spaces must count as empty. The toast is reset before confirming, so that
        // an earlier toast can't satisfy the wait.
        dialog.getInputEditText().setText("   ");
        ShadowToast.reset();
        Screens.click(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor("the blank name refused", () -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));

        Screens.click(activity, R.id.nickname);
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The surrounding spaces are trimmed: "  政策观察员 " must appear as "政策观察员" on screen, in
        // App's user and on the server.
        again.getInputEditText().setText("  政策观察员 ");
        Screens.click(again.getActionButton(DialogAction.POSITIVE));
        waitFor("the new name shown", () -> "政策观察员".equals(text(activity, R.id.nickname_text)));
        assertEquals("政策观察员", App.getUser().getNickName());
        // Reads the user back from the server with a blocking call, so the check covers the saved
        // value and not just the local copy.
        assertEquals("政策观察员", Api.create(LoginApi.class).loadUser().blockingFirst().getData().getNickName());
    }

    /** A tap at the wheel's top or bottom edge, which turns it that way. */
    private static void tapEdge(WheelView wheel, boolean bottom) {
        // DOWN and UP land at the same point 50 ms apart with no move in between, so the wheel
        // sees a tap rather than a drag; y is 1 or height-1 so the tap stays inside the view.
        long now = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = bottom ? wheel.getHeight() - 1 : 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void regionIsPickedFromTheWheels() {
        BackgroundActivity activity = openSignedIn();
        Screens.click(activity, R.id.region);
        View root = activity.getWindow().getDecorView();
        WheelView province = root.findViewById(R.id.province);
        WheelView city = root.findViewById(R.id.city);
        // Two taps at the bottom move the wheel two provinces on, which the next line expects to
        // be 广东省.
        tapEdge(province, true);
        tapEdge(province, true);
        assertEquals("广东省", String.valueOf(province.getAdapter().getItem(province.getCurrentItem())));
        // Sets the city wheel's index directly rather than by tapping.
        city.setCurrentItem(2); // its third city
        // Back to a province with one city: the city picked far down the longer list is not kept.
        tapEdge(province, false);
        tapEdge(province, false);
        Screens.click(root.findViewById(R.id.confirm));
        // The address joins the province and city names with no separator: "北京市" + "北京市".
        waitFor("the new region shown", () -> text(activity, R.id.address).equals("北京市北京市"));
        assertEquals("北京市北京市", Api.create(LoginApi.class).loadUser().blockingFirst().getData().getAddress());
    }
}
