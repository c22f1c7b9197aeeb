/*
 * Exercises LoginActivity against the server started by AppHarness. Input the screen refuses must
 * show its toast without starting anything, and a wrong password must leave the user signed out.
 * The right password must sign in, open the gesture-password screen and bind the push token. A
 * second test checks the password field's filter on pasted text.
 */
package com.caldatix.webloan.ui;

import android.app.Application;
import android.widget.EditText;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import common.info.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Fills both fields and clicks the sign-in button; the outcome arrives later as a toast or as
     * session state, so callers wait on that.
     */
    private static void attempt(LoginActivity activity, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * The screen's own checks refuse empty or short input; a wrong password shows the server's
     * message; the right one signs in (S0005), binds the device's push token (S0049) and asks for
     * the gesture password.
     */
    @Test
    public void signsInWithPushBindAfterRefusingBadInput() {
        String mobile = AppHarness.newMobile();
        AppHarness.server();
        AppHarness.register(mobile);
        AppHarness.resetSession();
        // Cleared so the later wait sees a bind made by this sign-in, not one left over from an
        // earlier test.
        AppConfig.pushTokenBound = false;
        Application app = RuntimeEnvironment.getApplication();
        // The device registered with the push service at an earlier start.
        PushAgent.getInstance(app).enable(null);
        // The token the server must hold for this mobile once the sign-in has bound it.
        String deviceToken = UmengRegistrar.getRegistrationId(app);
        assertNotNull(deviceToken);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        attempt(activity, "", "");
        AppHarness.waitForToast("手机号不能为空");
        // Drops the first digit, giving a number one digit short of the registered one.
        attempt(activity, mobile.substring(1), AppHarness.PASSWORD);
        AppHarness.waitForToast("请输入11位手机号码");
        // A five-character password, refused by the screen before any request is sent.
        attempt(activity, mobile, "12345");
        AppHarness.waitForToast("请输入登录密码，长度6-16位");
        // Nothing started means the three refusals never got past the screen's own checks.
        assertNull("no request for refused input", shadowOf(activity).getNextStartedActivity());

        attempt(activity, mobile, "wrong999");
        AppHarness.waitForToast("手机号或密码错误");
        assertTrue(!AppConfig.loggedIn);

        attempt(activity, mobile, AppHarness.PASSWORD);
        AppHarness.waitFor("the sign-in", () -> AppConfig.loggedIn);
        AppHarness.waitForToast("登录成功");
        assertEquals(mobile, AppConfig.mobile);
        // Request code 1 and type "1" are the values the sign-in uses to open the gesture-password
        // screen.
        ShadowActivity.IntentForResult gesture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GesturePasswordActivity.class.getName(), gesture.intent.getComponent().getClassName());
        assertEquals("1", gesture.intent.getStringExtra("type"));
        assertEquals(1, gesture.requestCode);
        AppHarness.waitFor("the push-token bind", () -> AppConfig.pushTokenBound);
        assertEquals(deviceToken, AppHarness.server().backend.deviceToken(mobile));
    }

    /** A paste into the password loses only the characters it refuses. */
    @Test
    public void passwordPasteDropsOnlyRefusedCharacters() {
        AppHarness.server();
        EditText password = (EditText) Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.password);
        password.setText("abc");
        // The filter drops only the Chinese character, so inserting "1中2" at index 1 of "abc"
        // gives "a12bc".
        password.getText().insert(1, "1中2");
        assertEquals("a12bc", password.getText().toString());
    }
}
