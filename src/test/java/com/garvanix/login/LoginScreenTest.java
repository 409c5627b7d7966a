/*
 * Checks the login screen in LoginActivity in three ways: by phone and password, by SMS code on
 * the second tab, and by QQ. Each success waits for the sign-in and compares the name it yields.
 * The password and code tests step through each refusal toast in the order the screen checks them.
 * The agreement checkbox is ticked on opening and unticked only to show login is refused without
 * it.
 */
package com.garvanix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.garvanix.App;
import com.garvanix.LoginActivity;
import com.garvanix.R;
import com.garvanix.fragment.login.LoginFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoginFragment in LoginActivity, as the app opens it: by password, by SMS code, and with QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends LoginScreens {

    private LoginActivity openLogin() {
        // Every test starts with the agreement box ticked, since an unticked box refuses login
        // before anything else.
        LoginActivity activity = open(LoginActivity.class, LoginFragment.class);
        ((CheckBox) activity.findViewById(R.id.protocol_checkbox)).setChecked(true);
        return activity;
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity activity = openLogin();
        type(activity, R.id.phone, TestAccounts.PHONE);
        type(activity, R.id.password, TestAccounts.PASSWORD);
        click(activity, R.id.login);

        // waitForSignIn yields the signed-in user's name, compared here with the seeded nickname.
        assertEquals(TestAccounts.NICK_NAME, waitForSignIn(activity));
        assertEquals(TestAccounts.PHONE, App.getUser().getMobile());
        // The app's session token must be the one carried by the signed-in user.
        assertEquals(App.getUser().getToken(), App.getToken());
    }

    @Test
    public void passwordLoginRefusesMistakes() {
        LoginActivity activity = openLogin();
        clickExpectingToast(activity, R.id.login, "请输入手机号");
        // A ten-digit number is refused as malformed.
        type(activity, R.id.phone, "1380013800");
        clickExpectingToast(activity, R.id.login, "请输入正确的手机号");
        type(activity, R.id.phone, TestAccounts.PHONE);
        clickExpectingToast(activity, R.id.login, "请输入密码");
        // A correct phone with a wrong password reaches the server's password check.
        type(activity, R.id.password, "654321");
        clickExpectingToast(activity, R.id.login, "密码错误");
        // A well-formed but unregistered phone gets its own refusal.
        type(activity, R.id.phone, TestAccounts.newPhone());
        clickExpectingToast(activity, R.id.login, "该手机号未注册");

        ((CheckBox) activity.findViewById(R.id.protocol_checkbox)).setChecked(false);
        type(activity, R.id.phone, TestAccounts.PHONE);
        type(activity, R.id.password, TestAccounts.PASSWORD);
        // Correct credentials are still refused while the box is unticked, and no session is
        // started.
        clickExpectingToast(activity, R.id.login, "请阅读并同意《用户协议》和《隐私政策》");
        assertFalse(App.isLogin());
    }

    @Test
    public void logsInWithAnSmsCode() {
        LoginActivity activity = openLogin();
        // The second tab shows the SMS layout, with its own phone field phone1 and code field.
        click(((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).view);
        assertTrue(activity.findViewById(R.id.phone_login_layout).isShown());

        type(activity, R.id.phone1, TestAccounts.PHONE);
        // Requests the code for the seeded phone and types it into the code field.
        getAndTypeCode(activity, TestAccounts.PHONE, R.id.code);
        click(activity, R.id.login);

        assertEquals(TestAccounts.NICK_NAME, waitForSignIn(activity));
    }

    @Test
    public void codeLoginRefusesAWrongCodeAndAnUnknownPhone() {
        LoginActivity activity = openLogin();
        click(((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).view);
        clickExpectingToast(activity, R.id.get_validation, "请输入手机号");
        type(activity, R.id.phone1, TestAccounts.newPhone());
        // An unregistered phone is refused when asking for a code.
        clickExpectingToast(activity, R.id.get_validation, "该手机号未注册");

        type(activity, R.id.phone1, TestAccounts.PHONE);
        clickExpectingToast(activity, R.id.get_validation, "验证码获取成功");
        type(activity, R.id.code, wrongCode(TestAccounts.PHONE));
        // A wrong code is refused at login, and no session is started.
        clickExpectingToast(activity, R.id.login, "验证码错误");
        assertFalse(App.isLogin());
    }

    @Test
    public void logsInWithQq() {
        LoginActivity activity = openLogin();
        click(activity, R.id.qq);

        // QQ login signs in under the name UMShareAPI.TEST_QQ_NAME.
        assertEquals(UMShareAPI.TEST_QQ_NAME, waitForSignIn(activity));
    }
}
