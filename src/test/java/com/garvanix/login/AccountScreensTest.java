/*
 * Exercises the signed-in account screens against the server, each opened in BackgroundActivity
 * after a fresh account signs in. Each test types values into the form's fields and clicks, then
 * reads back the toast. It checks every refusal first, then the success. It ends by confirming the
 * result on the server: signing in with the new password or phone, reading the user record, or
 * seeing the screen that opens next. Because each test signs in its own account, it never changes
 * the seeded user.
 */
package com.garvanix.login;

import static org.junit.Assert.assertEquals;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.LoginApi;
import com.garvanix.bean.Model;
import com.garvanix.bean.User;
import com.garvanix.fragment.login.BindingPhoneFragment;
import com.garvanix.fragment.login.ResetPasswordFragment;
import com.garvanix.fragment.login.ValidationPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user's account screens, each opened in BackgroundActivity as the profile screen
 * opens them: change password, bind a phone, validate a phone. Each test signs in a new account,
 * so the seeded user stays as it is for the other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends LoginScreens {

    /**
     * Registers a fresh phone with the given password, signs in with it, and returns the phone so
     * the test can later sign in again with new details.
     */
    private static String signInNewAccount(String password) {
        String phone = TestAccounts.newPhone();
        TestAccounts.register(phone, password, "账号用户");
        TestAccounts.signIn(phone, password);
        return phone;
    }

    @Test
    public void changesThePasswordWhileSignedIn() {
        String phone = signInNewAccount("old-secret");
        BackgroundActivity activity = open(BackgroundActivity.class, ResetPasswordFragment.class);
        type(activity, R.id.old_password, "wrong-secret");
        type(activity, R.id.password, "new-secret");
        type(activity, R.id.password2, "new-secret");
        // The old password is checked even when both new passwords agree.
        clickExpectingToast(activity, R.id.finish, "原始密码错误");

        type(activity, R.id.old_password, "old-secret");
        type(activity, R.id.password2, "other-secret");
        // With the correct old password, a mismatched confirmation is the next refusal.
        clickExpectingToast(activity, R.id.finish, "两次输入的密码不一致");
        type(activity, R.id.password2, "new-secret");
        clickExpectingToast(activity, R.id.finish, "修改成功");

        waitFor("the screen to close", activity::isFinishing);
        // Signing in with the new password and getting back the same mobile shows the change
        // reached the server, not just the screen.
        assertEquals(phone, TestAccounts.signIn(phone, "new-secret").getMobile());
    }

    @Test
    public void bindsANewPhone() {
        signInNewAccount("secret1");
        BackgroundActivity activity = open(BackgroundActivity.class, BindingPhoneFragment.class);
        type(activity, R.id.phone, TestAccounts.PHONE);
        // TestAccounts.PHONE belongs to the seeded user, so asking for a code to bind it is
        // refused before any code is sent.
        clickExpectingToast(activity, R.id.get_validation, "该手机号已被其他账号绑定");

        String newPhone = TestAccounts.newPhone();
        type(activity, R.id.phone, newPhone);
        // Requests a code for newPhone and types it into the validation field.
        getAndTypeCode(activity, newPhone, R.id.validation);
        type(activity, R.id.password, "secret2");
        type(activity, R.id.password2, "secret3");
        clickExpectingToast(activity, R.id.register, "两次输入的密码不一致");
        type(activity, R.id.password2, "secret2");
        // The passwords are checked only after a code is in place, and binding succeeds once they
        // match.
        clickExpectingToast(activity, R.id.register, "绑定成功");

        waitFor("the screen to close", activity::isFinishing);
        // The current user's record, loaded with the session still in use, must now carry the new
        // phone.
        Model<User> me = Api.create(LoginApi.class).loadUser().blockingFirst();
        assertEquals(newPhone, me.getData().getMobile());
        assertEquals(newPhone, TestAccounts.signIn(newPhone, "secret2").getMobile());
    }

    @Test
    public void validatesThePhoneThenOpensBinding() {
        String phone = signInNewAccount("secret1");
        BackgroundActivity activity = open(BackgroundActivity.class, ValidationPhoneFragment.class);
        clickExpectingToast(activity, R.id.register, "请输入手机号");
        // "1380013800a" has eleven characters, but one is a letter, so it is refused as malformed
        // rather than as missing.
        type(activity, R.id.phone, "1380013800a");
        clickExpectingToast(activity, R.id.register, "请输入正确的手机号");

        type(activity, R.id.phone, phone);
        clickExpectingToast(activity, R.id.get_validation, "验证码获取成功");
        // wrongCode gives a code that differs from the one sent to the phone.
        type(activity, R.id.validation, wrongCode(phone));
        clickExpectingToast(activity, R.id.register, "验证码错误");

        type(activity, R.id.validation, TestAccounts.smsCode(phone));
        click(activity, R.id.register);
        waitFor("the screen to close", activity::isFinishing);
        // On success this screen closes and the very next screen started is the phone-binding
        // screen.
        veryNextScreen(activity, BindingPhoneFragment.class);
    }
}
