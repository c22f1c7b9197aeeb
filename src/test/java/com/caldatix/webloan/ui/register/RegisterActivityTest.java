/*
 * Drives the two registration screens under Robolectric, from the login screen through to a
 * signed-in session. Each test opens RegisterActivity through openFromLogin and fills in the form.
 * It then passes the image-code and SMS-code steps in sendSmsCode, submits, and checks the result
 * with assertSignedInThenGesture. A fresh S0005 call with the same mobile and password then shows
 * that the server kept the account. The helpers read the static AppConfig session, so resetSession
 * has to run before each screen is opened.
 */
package com.caldatix.webloan.ui.register;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import common.info.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * sendSmsCode compares the object this returns by reference to notice a refreshed image, so a
     * new code only counts when the view holds a different Drawable instance.
     */
    private static Drawable codeImage(BaseActivity activity) {
        return ((ImageView) activity.findViewById(R.id.imagevalidate_image)).getDrawable();
    }

    /** A wrong image code is refused and a new one shown; the right one sends the SMS code (S0001). */
    private static void sendSmsCode(BaseActivity activity, String mobile) {
        AppHarness.waitFor("the image code", () -> codeImage(activity) != null);
        Drawable shown = codeImage(activity);
        String captcha = AppHarness.server().backend.lastCaptcha();
        // Types a code that is sure to differ from the server's last captcha. It types "0000", or
        // "1111" when the captcha itself is "0000", so the first submit is always refused.
        AppHarness.type(activity, R.id.imagevalidate, "0000".equals(captcha) ? "1111" : "0000");
        activity.findViewById(R.id.winVal).performClick();
        AppHarness.waitForToast("图形验证码错误");
        // Passes only once the view holds a different Drawable object than the one captured before
        // the refused submit.
        AppHarness.waitFor("a new image code on this screen", () -> codeImage(activity) != shown);
        // Reads lastCaptcha again because the refused submit replaced the image that the earlier
        // value belonged to.
        AppHarness.type(activity, R.id.imagevalidate, AppHarness.server().backend.lastCaptcha());
        activity.findViewById(R.id.winVal).performClick();
        // The register button being enabled is the sign that the SMS request went through. Waiting
        // for it keeps lastSmsCode from being read too early.
        AppHarness.waitFor("the SMS code step", () -> activity.findViewById(R.id.btnregister).isEnabled());
        AppHarness.type(activity, R.id.validate, AppHarness.server().backend.lastSmsCode(mobile));
    }

    private static RegisterActivity openFromLogin() {
        // Called only so that the server is running before the session reset and the screen's
        // requests; its return value is not used here.
        AppHarness.server();
        AppHarness.resetSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rightView).performClick();
        // Builds RegisterActivity from the intent the login screen actually started, so the
        // navigation itself is under test as well.
        return AppHarness.startedFrom(login, RegisterActivity.class).get();
    }

    private static void assertSignedInThenGesture(BaseActivity activity, String mobile) {
        // Waits on the shared AppConfig.loggedIn flag first; the toast and mobile checks only make
        // sense once the register reply has been handled.
        AppHarness.waitFor("the register", () -> AppConfig.loggedIn);
        AppHarness.waitForToast("注册成功");
        assertEquals(mobile, AppConfig.mobile);
        // This pops the first intent started for a result, so the gesture screen must be the first
        // such start after registering.
        ShadowActivity.IntentForResult gesture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GesturePasswordActivity.class.getName(), gesture.intent.getComponent().getClassName());
        // This register path asks for the gesture screen with type "1".
        assertEquals("1", gesture.intent.getStringExtra("type"));
    }

    /** Register from the login screen: image code (S0006), SMS code (S0001), register (S0002). */
    @Test
    public void registersWithImageAndSmsCodes() {
        String mobile = AppHarness.newMobile();
        RegisterActivity activity = openFromLogin();
        // Pressing send before any mobile is typed checks the empty-mobile refusal.
        activity.findViewById(R.id.winVal).performClick();
        AppHarness.waitForToast("手机号不能为空");

        AppHarness.type(activity, R.id.mobile, mobile);
        AppHarness.type(activity, R.id.password, AppHarness.PASSWORD);
        sendSmsCode(activity, mobile);
        activity.findViewById(R.id.btnregister).performClick();

        assertSignedInThenGesture(activity, mobile);
        // A new S0005 sign-in with the typed password must answer Code "0001", which shows the
        // account exists on the server.
        assertEquals("0001", AppHarness.api("S0005", null, "Mobile", mobile, "Password", AppHarness.PASSWORD).getString("Code"));
    }

    /** The business register: regions (S0007) picked from the lists, the form's checks, then S0002. */
    @Test
    public void registersBusinessPlannerWithRegionPickers() {
        String mobile = AppHarness.newMobile();
        RegisterActivity register = openFromLogin();
        // The register screen's right view leads to the business form. The register screen is kept
        // so the test can later check that it was finished.
        register.findViewById(R.id.rightView).performClick();
        RegisterFinancialActivity activity = AppHarness.startedFrom(register, RegisterFinancialActivity.class).get();

        TextView province = (TextView) activity.findViewById(R.id.provinceT);
        TextView city = (TextView) activity.findViewById(R.id.cityT);
        TextView county = (TextView) activity.findViewById(R.id.countryT);
        // The region lists arrive from S0007 asynchronously. Seeing the first province means the
        // defaults are filled in, including the first county.
        AppHarness.waitFor("the region list", () -> "北京市".equals(province.getText().toString()));
        assertEquals("东城区", county.getText().toString());
        activity.findViewById(R.id.provinceSelect).performClick();
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the third province (index 2) resets the city and county to that province's first
        // entries, as the next three assertions check.
        shadowOf(provinces).clickOnItem(2);
        assertEquals("广东省", province.getText().toString());
        assertEquals("广州市", city.getText().toString());
        assertEquals("荔湾区", county.getText().toString());
        activity.findViewById(R.id.countrySelect).performClick();
        AlertDialog counties = ShadowAlertDialog.getLatestAlertDialog();
        // Makes sure the county button opened its own dialog, so that clickOnItem acts on the
        // county list and not on the province list.
        assertNotSame(provinces, counties);
        shadowOf(counties).clickOnItem(1);
        assertEquals("天河区", county.getText().toString());

        AppHarness.type(activity, R.id.mobile, mobile);
        AppHarness.type(activity, R.id.password, AppHarness.PASSWORD);
        AppHarness.type(activity, R.id.realname, "李理财");
        // The prefix has 14 characters. With an 11-digit mobile, substring(8) adds 3, for 17 in
        // all, one short of the 18 the form demands.
        AppHarness.type(activity, R.id.idnumber, "11010119800101" + mobile.substring(8));
        // "E" plus the last four digits of the mobile, so the employee number differs for each
        // run.
        AppHarness.type(activity, R.id.employee_number, "E" + mobile.substring(7));
        AppHarness.type(activity, R.id.Business, "天河营业部");
        sendSmsCode(activity, mobile);
        activity.findViewById(R.id.btnregister).performClick();
        // The 17-character ID number is refused with the 18-digit message, and only after the SMS
        // code step has passed.
        AppHarness.waitForToast("请输入18位的身份证号码");
        // substring(7) adds 4 characters, which makes the 18 the form accepts.
        AppHarness.type(activity, R.id.idnumber, "11010119800101" + mobile.substring(7));
        activity.findViewById(R.id.btnregister).performClick();

        assertSignedInThenGesture(activity, mobile);
        // A successful business register also finishes the RegisterActivity beneath it.
        assertTrue("the register screen beneath is closed", register.isFinishing());
        JSONObject login = AppHarness.api("S0005", null, "Mobile", mobile, "Password", AppHarness.PASSWORD);
        assertEquals("0001", login.getString("Code"));
        assertEquals("李理财", login.getJSONObject("Body").getString("RealName"));
        // The business register stores the real name and reports HasRealnameVerify as "1".
        assertEquals("1", login.getJSONObject("Body").getString("HasRealnameVerify"));
    }
}
