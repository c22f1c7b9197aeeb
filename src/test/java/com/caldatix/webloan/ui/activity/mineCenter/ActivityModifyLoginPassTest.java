/*
 * Changes the login password from the security centre reached through the mine tab, going through
 * each refusal in the order the screen checks them. The refusals are: an empty old password, a new
 * one under 6 characters, a new one equal to the old, and then a wrong old password that the
 * server rejects. With the right old password, the success screen opens and the server accepts a
 * sign-in with the new password.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityModifyLoginPassTest {

    @Test
    public void modifiesTheLoginPassword() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        AppHarness.tap(safety, "登录密码");
        ActivityModifyLoginPass screen = AppHarness.startedFrom(safety, ActivityModifyLoginPass.class).get();

        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("原登录密码不能为空，密码长度为6-16位");
        AppHarness.type(screen, R.id.password_old, "wrong123");
        // "new1" has 4 characters, below the 6 to 16 range.
        AppHarness.type(screen, R.id.password_new, "new1");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("新登录密码不能为空，密码长度为6-16位");
        AppHarness.type(screen, R.id.password_new, "wrong123");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("新登录密码不能与原密码相同");
        AppHarness.type(screen, R.id.password_new, "new12345");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("原密码错误");

        AppHarness.type(screen, R.id.password_old, AppHarness.PASSWORD);
        screen.findViewById(R.id.btnLogin).performClick();
        // The success page starts only after the server replies, so the test polls with peek,
        // leaving the intent queued for startedFrom.
        AppHarness.waitFor("the success page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        ActivityResetSucess success = AppHarness.startedFrom(screen, ActivityResetSucess.class).get();
        assertEquals("修改成功 ~~", ((TextView) success.findViewById(R.id.sucessText)).getText().toString());
        // The last check signs in against the server directly, so it proves the password changed
        // there and not only on screen.
        assertEquals("0001", AppHarness.api("S0005", null, "Mobile", mobile, "Password", "new12345").getString("Code"));
    }
}
