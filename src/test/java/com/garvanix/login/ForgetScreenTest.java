/*
 * Checks the forgotten-password screen, reached from the login screen's link and then built in
 * BackgroundActivity from the intent that link starts. One test resets a registered phone's
 * password with a code and signs in with the new one. The other walks the refusals in the order
 * the screen reports them. It ends by showing the old password still works.
 */
package com.garvanix.login;

import static org.junit.Assert.assertEquals;

import com.garvanix.BackgroundActivity;
import com.garvanix.LoginActivity;
import com.garvanix.R;
import com.garvanix.fragment.login.ForgetFragment;
import com.garvanix.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ForgetFragment, opened from the login screen's forgotten-password link. */
@RunWith(RobolectricTestRunner.class)
public class ForgetScreenTest extends LoginScreens {

    private BackgroundActivity openForget() {
        LoginActivity login = open(LoginActivity.class, LoginFragment.class);
        click(login, R.id.forget);
        // veryNextScreen confirms the link started ForgetFragment and returns its intent for
        // BackgroundActivity to run.
        return open(BackgroundActivity.class, veryNextScreen(login, ForgetFragment.class));
    }

    @Test
    public void resetsAForgottenPasswordWithACode() {
        String phone = TestAccounts.newPhone();
        // The phone is registered before the screen opens, so the code request is accepted.
        TestAccounts.register(phone, "old-secret", "忘记密码的用户");

        BackgroundActivity activity = openForget();
        type(activity, R.id.phone, phone);
        getAndTypeCode(activity, phone, R.id.validation);
        type(activity, R.id.password, "new-secret");
        type(activity, R.id.password2, "new-secret");
        click(activity, R.id.finish);

        // The screen closes itself on success, which is what this waits for.
        waitFor("the reset", activity::isFinishing);
        assertEquals(phone, TestAccounts.signIn(phone, "new-secret").getMobile());
    }

    @Test
    public void resetRefusesMistakes() {
        String phone = TestAccounts.newPhone();
        BackgroundActivity activity = openForget();
        type(activity, R.id.phone, phone);
        // An unregistered phone is refused before any code is sent.
        clickExpectingToast(activity, R.id.get_validation, "该手机号未注册");

        // Registering in the same screen lets the code request be retried without reopening it.
        TestAccounts.register(phone, "old-secret", "忘记密码的用户");
        getAndTypeCode(activity, phone, R.id.validation);
        // With a code but no password, the missing password is reported.
        clickExpectingToast(activity, R.id.finish, "请输入密码");
        type(activity, R.id.password, "new-secret");
        type(activity, R.id.password2, "other-secret");
        clickExpectingToast(activity, R.id.finish, "两次输入的密码不一致");
        type(activity, R.id.password2, "new-secret");
        // The wrong code is put in only once the passwords agree, so the code check is what
        // refuses the reset.
        type(activity, R.id.validation, wrongCode(phone));
        clickExpectingToast(activity, R.id.finish, "验证码错误");
        // The old password still signs in.
        assertEquals(phone, TestAccounts.signIn(phone, "old-secret").getMobile());
    }
}
