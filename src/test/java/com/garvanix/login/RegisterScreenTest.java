/*
 * Drives RegisterFragment as a user would, reaching it through the login screen's register link,
 * typing the form and reading the SMS code back from the stub server. One test registers a fresh
 * phone, checks the screen signs the new account in by itself, then signs out and logs in again
 * through LoginFragment with the same phone and password to show the account was stored. The other
 * walks the form's refusals in order, each answered by a toast, and ends with nobody signed in.
 */
package com.garvanix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.LoginActivity;
import com.garvanix.R;
import com.garvanix.fragment.login.LoginFragment;
import com.garvanix.fragment.login.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RegisterFragment, opened from the login screen's register link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest extends LoginScreens {

    /**
     * Reaches the register screen through the login screen's link, so veryNextScreen checks that
     * the intent the link started really hosts RegisterFragment before that intent is opened.
     */
    private BackgroundActivity openRegister() {
        LoginActivity login = open(LoginActivity.class, LoginFragment.class);
        click(login, R.id.register);
        BackgroundActivity activity = open(BackgroundActivity.class, veryNextScreen(login, RegisterFragment.class));
        ((CheckBox) activity.findViewById(R.id.protocol_checkbox)).setChecked(true);
        return activity;
    }

    @Test
    public void registersANewPhoneWithACodeThenLogsIn() {
        // A number unused in this run: the stub server keeps accounts between tests, so a fixed
        // phone would fail as already registered on the second run of this test.
        String phone = TestAccounts.newPhone();
        BackgroundActivity activity = openRegister();
        type(activity, R.id.phone, phone);
        getAndTypeCode(activity, phone, R.id.validation);
        type(activity, R.id.password, "secret1");
        type(activity, R.id.password2, "secret1");
        type(activity, R.id.nickname, "新用户");
        click(activity, R.id.register);

        // The screen signs the new account in itself and closes.
        assertEquals("新用户", waitForSignIn(activity));

        // Signing out first matters: App.isLogin() would otherwise still be true from the
        // registration, and the later waitForSignIn could pass without this login having worked.
        App.logout();
        LoginActivity login = open(LoginActivity.class, LoginFragment.class);
        ((CheckBox) login.findViewById(R.id.protocol_checkbox)).setChecked(true);
        type(login, R.id.phone, phone);
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        waitForSignIn(login);
        assertEquals(phone, App.getUser().getMobile());
    }

    @Test
    public void registrationRefusesMistakes() {
        BackgroundActivity activity = openRegister();
        // The refusals are reached one at a time, each after fixing the field the previous toast
        // named, so the order of these steps is what the test checks.
        clickExpectingToast(activity, R.id.get_validation, "请输入手机号");
        type(activity, R.id.phone, "23800138000");
        clickExpectingToast(activity, R.id.get_validation, "请输入正确的手机号");
        // The seeded user's phone is already registered, so asking for a code for it is refused.
        type(activity, R.id.phone, TestAccounts.PHONE);
        clickExpectingToast(activity, R.id.get_validation, "该手机号已注册");

        String phone = TestAccounts.newPhone();
        type(activity, R.id.phone, phone);
        getAndTypeCode(activity, phone, R.id.validation);
        type(activity, R.id.password, "secret1");
        type(activity, R.id.password2, "secret2");
        clickExpectingToast(activity, R.id.register, "两次输入的密码不一致");
        type(activity, R.id.password2, "secret1");
        clickExpectingToast(activity, R.id.register, "请输入昵称");
        type(activity, R.id.nickname, "新用户");
        // A real code was sent, so wrongCode returns one that surely differs from it, and the
        // server is what refuses it.
        type(activity, R.id.validation, wrongCode(phone));
        clickExpectingToast(activity, R.id.register, "验证码错误");
        // None of the refused attempts may have signed anyone in.
        assertFalse(App.isLogin());
    }
}
