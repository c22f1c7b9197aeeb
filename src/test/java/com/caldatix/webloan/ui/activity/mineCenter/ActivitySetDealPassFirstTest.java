/*
 * Drives the trade-password screen from the security centre in two cases: a user with no trade
 * password sets a first one, and an investor built by the harness resets theirs. Both cases read
 * the last SMS code the fake backend sent to the mobile, so requestCode taps the send button
 * before it reads the code. After the success page, changeCardWith logs in directly through S0005
 * and calls S0015 with a given trade password. The code S0015 returns shows, through the backend,
 * which password now holds.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetDealPassFirstTest {

    /** Whether the backend takes this trade password (S0015 checks it before anything else it changes). */
    private static String changeCardWith(String mobile, String tradePassword) {
        // The token comes from a direct S0005 login with the harness password, so this check does
        // not depend on the app's own session.
        String token = AppHarness.api("S0005", null, "Mobile", mobile, "Password", AppHarness.PASSWORD)
                .getJSONObject("Body").getString("UserToken");
        // Only the response Code is returned, and the card, bank and branch are fixed values.
        return AppHarness.api("S0015", token, "TradePassword", tradePassword, "BankCard", "6222000011112222",
                "Bank", "0102", "SubBank", "北京分行").getString("Code");
    }

    private static String requestCode(ActivitySetDealPassFirst screen, String mobile) {
        screen.findViewById(R.id.winVal).performClick();
        // The code appears some time after the click, so it is read only once the backend reports
        // one for this mobile.
        AppHarness.waitFor("the SMS code", () -> AppHarness.server().backend.lastSmsCode(mobile) != null);
        return AppHarness.server().backend.lastSmsCode(mobile);
    }

    @Test
    public void setsTheFirstTradePasswordWithAnSmsCode() {
        String mobile = AppHarness.newMobile();
        String token = AppHarness.register(mobile);
        // Real name, contact and a bound card are set through the API so the trade-password row
        // opens its screen; a new user only gets a real-name prompt, as the security centre test
        // shows. For an 11-digit mobile, the ten fixed digits plus the last eight digits of the
        // mobile give the 18 digits the ID check needs.
        AppHarness.api("S0032", token, "RealName", "李四", "CerId", "3202021990" + mobile.substring(3));
        AppHarness.api("S0033", token, "Email", "", "ContractUser", "联系人", "ContractPhone", "13800000000");
        AppHarness.api("S0009", token, "BankCard", "6222000011112222", "Bank", "0102", "SubBank", "北京分行",
                "Province", "110000", "City", "110100", "PayPassword", "pay123456");
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        AppHarness.tap(safety, "交易密码");
        ActivitySetDealPassFirst screen = AppHarness.startedFrom(safety, ActivitySetDealPassFirst.class).get();
        // This user has no trade password yet, so the screen shows its title for setting one; the
        // second test expects the title for resetting.
        assertEquals("设置交易密码", screen.titleManager.getTitle());

        // The fields are tried in the order the screen checks them: the code first, then an empty
        // password, then a three-character password against the six-character rule.
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请输入验证码!");
        // Any non-empty code, such as "1", gets past the empty check, even though no SMS was sent
        // yet.
        AppHarness.type(screen, R.id.validate, "1");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请输入交易密码!");
        AppHarness.type(screen, R.id.password_old, "123");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("交易密码长度为6位!");

        String code = requestCode(screen, mobile);
        // One extra digit makes the code wrong while the password is valid, so the backend's SMS
        // check is the one that fails.
        AppHarness.type(screen, R.id.validate, code + "9");
        AppHarness.type(screen, R.id.password_old, "654321");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("短信验证码错误");

        AppHarness.type(screen, R.id.validate, code);
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitFor("the success page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        ActivityResetSucess success = AppHarness.startedFrom(screen, ActivityResetSucess.class).get();
        assertEquals("设置成功", ((android.widget.TextView) success.findViewById(R.id.sucessText)).getText().toString());
        AppHarness.returnTo(safety, screen);
        assertEquals("修改", ((android.widget.TextView) safety.findViewById(R.id.modifyDealPass)).getText().toString());
        // The newly set password gets 0001 from S0015, the same code the second test expects for
        // its new password.
        assertEquals("0001", changeCardWith(mobile, "654321"));
    }

    @Test
    public void modifiesTheTradePassword() {
        String mobile = AppHarness.newMobile();
        AppHarness.investor(mobile, 0);
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        AppHarness.tap(safety, "交易密码");
        ActivitySetDealPassFirst screen = AppHarness.startedFrom(safety, ActivitySetDealPassFirst.class).get();
        // A harness investor already has a trade password, so the screen opens in reset mode.
        assertEquals("重置交易密码", screen.titleManager.getTitle());

        AppHarness.type(screen, R.id.validate, requestCode(screen, mobile));
        AppHarness.type(screen, R.id.password_old, "112233");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitFor("the success page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        ActivityResetSucess success = AppHarness.startedFrom(screen, ActivityResetSucess.class).get();
        assertEquals("重置成功 ~~", ((android.widget.TextView) success.findViewById(R.id.sucessText)).getText().toString());
        // The old harness password gets 0000 and the new one 0001, so the backend has replaced the
        // old password.
        assertEquals("0000", changeCardWith(mobile, AppHarness.TRADE_PASSWORD));
        assertEquals("0001", changeCardWith(mobile, "112233"));
    }
}
