/*
 * Binds an email for an investor from the security centre, walking the screen's checks in the
 * order it applies them. The email address is checked before the email code is sent, then the SMS
 * code, the email code and the trade password are checked on submit. Both codes are read from the
 * fake backend. Success is confirmed on the success page, in the masked address the centre shows,
 * and in the EMail field of a direct S0005 login.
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
public class ActivitySetEmailTest {

    @Test
    public void bindsAnEmailWithBothCodesAndTheTradePassword() {
        String mobile = AppHarness.newMobile();
        // Built from the mobile, the address is unique for each test user. The masked form
        // asserted at the end keeps only its first two characters, "u" and the mobile's first
        // digit, which that assertion expects to be 1.
        String email = "u" + mobile + "@example.com";
        AppHarness.investor(mobile, 0);
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        AppHarness.tap(safety, "邮箱");
        ActivitySetEmail screen = AppHarness.startedFrom(safety, ActivitySetEmail.class).get();
        assertEquals("绑定邮箱", screen.titleManager.getTitle());

        // With the address field empty, the send button is refused before any code is requested.
        screen.findViewById(R.id.winVal).performClick();
        AppHarness.waitForToast("请输入邮箱");
        AppHarness.type(screen, R.id.username, "not-an-email");
        screen.findViewById(R.id.winVal).performClick();
        AppHarness.waitForToast("请输入合法的邮箱");
        AppHarness.type(screen, R.id.username, email);
        screen.findViewById(R.id.winVal).performClick();
        AppHarness.waitForToast("发送邮箱验证码成功");

        // The email code has been sent, but on submit the SMS code is checked first.
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请输入短信验证码");
        screen.findViewById(R.id.winVal_sms).performClick();
        AppHarness.waitFor("the SMS code", () -> AppHarness.server().backend.lastSmsCode(mobile) != null);
        AppHarness.type(screen, R.id.sms, AppHarness.server().backend.lastSmsCode(mobile));
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请输入邮箱验证码");
        // The email code is read from the backend only after the SMS field is filled, because the
        // email code is checked next.
        AppHarness.type(screen, R.id.validate, AppHarness.server().backend.lastEmailCode(email));
        // Both codes are valid here, so the wrong trade password is the only thing left to fail.
        AppHarness.type(screen, R.id.password_old, "000000");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("交易密码错误");

        AppHarness.type(screen, R.id.password_old, AppHarness.TRADE_PASSWORD);
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitFor("the success page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        ActivityResetSucess success = AppHarness.startedFrom(screen, ActivityResetSucess.class).get();
        assertEquals("绑定成功 ~~", ((TextView) success.findViewById(R.id.sucessText)).getText().toString());
        AppHarness.returnTo(safety, screen);
        assertEquals("u1***@example.com", ((TextView) safety.findViewById(R.id.email_certification_view)).getText().toString());
        assertEquals(email, AppHarness.api("S0005", null, "Mobile", mobile, "Password", AppHarness.PASSWORD)
                .getJSONObject("Body").getString("EMail"));
    }
}
