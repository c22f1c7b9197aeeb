/*
 * Certifies a new user's real name from the security centre. An empty name, an empty ID and a
 * ten-digit ID are refused in that order, then an 18-digit ID is accepted. The form finishes as it
 * opens the success screen, and the backend's HasRealnameVerify flag becomes 1. The centre, when
 * returned to, shows only the verified label, and the success screen's button leads on to the
 * open-repay completion screen.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationRealNameActivityTest {

    @Test
    public void certifiesTheRealNameAndTheCentreShowsIt() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        AppHarness.tap(safety, "实名认证");
        CertificationRealNameActivity realName = AppHarness.startedFrom(safety, CertificationRealNameActivity.class).get();

        realName.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitForToast("请输入您的真实姓名");
        AppHarness.type(realName, R.id.edit_realname_view, "张三");
        realName.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitForToast("请输入您的身份证号码");
        // Ten digits is too short, so the check that expects 18 digits answers.
        AppHarness.type(realName, R.id.edit_idcard_view, "3201011990");
        realName.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitForToast("请输入18位的身份证号码");

        // For an 11-digit mobile, the ten fixed digits plus the mobile's last eight digits give 18
        // digits, and each test user gets a different ID.
        AppHarness.type(realName, R.id.edit_idcard_view, "3201011990" + mobile.substring(3));
        realName.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitFor("the success screen", () -> shadowOf(realName).peekNextStartedActivity() != null);
        CertificationRealNameSucessActivity success = AppHarness.startedFrom(realName, CertificationRealNameSucessActivity.class).get();
        // The form finishes itself once it hands over to the success screen.
        assertTrue(realName.isFinishing());
        assertEquals("1", AppHarness.api("S0005", null, "Mobile", mobile, "Password", AppHarness.PASSWORD)
                .getJSONObject("Body").getString("HasRealnameVerify"));

        AppHarness.returnTo(safety, realName);
        String shown = AppHarness.texts(safety);
        // Checking that the unverified label is gone as well catches a centre that shows both
        // states.
        assertTrue(shown, shown.contains("已认证") && !shown.contains("未认证"));

        success.findViewById(R.id.btn_submit).performClick();
        AppHarness.startedFrom(success, ActivityOpenRepayComplet.class).get();
    }
}
