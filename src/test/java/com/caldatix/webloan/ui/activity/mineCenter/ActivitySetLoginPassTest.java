/*
 * Resets a forgotten login password from the login screen, after the session is cleared so that no
 * user is signed in. The test submits with each field missing or malformed, in the order the
 * screen checks them. It then requests a real SMS code, submits a corrupted copy to reach the
 * backend's rejection, and finally submits the right code. Success is checked on the success page
 * and by a direct S0005 login with the new password.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetLoginPassTest {

    @Test
    public void resetsAForgottenLoginPasswordWithAnSmsCode() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.server();
        AppHarness.resetSession();
        // The login screen is built directly rather than through the mine tab, because a password
        // reset is reached before signing in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.resetpass).performClick();
        ActivitySetLoginPass screen = AppHarness.startedFrom(login, ActivitySetLoginPass.class).get();

        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast(screen.getString(R.string.info_mobile_null));
        // A seven-digit number fails the format check, which gives a different message from the
        // empty case.
        AppHarness.type(screen, R.id.username, "1390000");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast(screen.getString(R.string.info_mobile));
        AppHarness.type(screen, R.id.username, mobile);
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请输入验证码");
        // A code of "1" passes the empty check, so the three-letter password reaches the 6-16
        // length rule.
        AppHarness.type(screen, R.id.validate, "1");
        AppHarness.type(screen, R.id.password_old, "abc");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请设置登录密码！长度为6-16位");

        screen.findViewById(R.id.winVal).performClick();
        AppHarness.waitFor("the SMS code", () -> AppHarness.server().backend.lastSmsCode(mobile) != null);
        String code = AppHarness.server().backend.lastSmsCode(mobile);
        // One extra digit keeps the code wrong while the password is valid, so the rejection comes
        // from the backend.
        AppHarness.type(screen, R.id.validate, code + "9");
        AppHarness.type(screen, R.id.password_old, "reset1234");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("短信验证码错误");

        AppHarness.type(screen, R.id.validate, code);
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitFor("the success page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        ActivityResetSucess success = AppHarness.startedFrom(screen, ActivityResetSucess.class).get();
        assertEquals("重置成功 ~~", ((TextView) success.findViewById(R.id.sucessText)).getText().toString());
        // A login through the API rather than the app must succeed with the new password, which
        // shows the backend stored it.
        assertEquals("0001", AppHarness.api("S0005", null, "Mobile", mobile, "Password", "reset1234").getString("Code"));
    }
}
