package com.garvanix.me;

import com.garvanix.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.contrarywind.view.WheelView;
import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.LoginApi;
import com.garvanix.bean.User;
import com.garvanix.fragment.me.EditInfoFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** EditInfoFragment as the 我的 tab's user row opens it: the edits reach the server and come back. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends ServerTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        Screens.click(activity.findViewById(id));
        // butterknife's click listeners stay disabled until the main looper runs their re-enable post
        ShadowLooper.idleMainLooper();
    }

    private static BackgroundActivity openSignedIn() {
        User user = new User();
        user.setId(411L);
        user.setToken("me-reader-token");
        App.login("me-reader-token");
        App.setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, EditInfoFragment.class.getName());
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
        waitFor("the profile", () -> !text(activity, R.id.nickname_text).isEmpty());
        return activity;
    }

    @Test
    public void nameIsEditedAndABlankNameRefused() {
        BackgroundActivity activity = openSignedIn();

        click(activity, R.id.nickname);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("   ");
        ShadowToast.reset();
        Screens.click(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor("the blank name refused", () -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));

        click(activity, R.id.nickname);
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        again.getInputEditText().setText("  政策观察员 ");
        Screens.click(again.getActionButton(DialogAction.POSITIVE));
        waitFor("the new name shown", () -> "政策观察员".equals(text(activity, R.id.nickname_text)));
        assertEquals("政策观察员", App.getUser().getNickName());
        assertEquals("政策观察员", Api.create(LoginApi.class).loadUser().blockingFirst().getData().getNickName());
    }

    @Test
    public void regionIsPickedFromTheWheels() {
        BackgroundActivity activity = openSignedIn();

        click(activity, R.id.region);
        View root = activity.getWindow().getDecorView();
        WheelView province = root.findViewById(R.id.province);
        WheelView city = root.findViewById(R.id.city);
        assertNotNull(province);
        province.setCurrentItem(1);
        city.setCurrentItem(0);
        String expected = String.valueOf(province.getAdapter().getItem(1));
        Screens.click(root.findViewById(R.id.confirm));
        waitFor("the new region shown", () -> text(activity, R.id.address).startsWith(expected));
        assertEquals(text(activity, R.id.address), Api.create(LoginApi.class).loadUser().blockingFirst().getData().getAddress());
    }
}
