package common.test;

import android.view.View;

import com.caldatix.webloan.AppHarness;

import common.info.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The API test screen against the stand-in backend: each button goes through RequestLauncher,
 * DataRequestTask and HttpHelper to the server, and its callback shows the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTestTest {

    private ActivityTest activity;

    @Before
    public void open() {
        AppHarness.server();
        AppHarness.resetSession();
        activity = Robolectric.buildActivity(ActivityTest.class).setup().get();
    }

    private void press(String serviceId) {
        View button = activity.getWindow().getDecorView().findViewWithTag(serviceId);
        button.performClick();
    }

    @Test
    public void plainAndEncryptedRequestsAreAnswered() throws Exception {
        // `adb shell am start -n` opens only an exported screen (nothing in the app starts it)
        assertTrue(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).exported);
        String mobile = AppHarness.newMobile();
        activity.mobile = mobile;
        activity.password = AppHarness.PASSWORD;
        activity.smsAction = "1";
        press("S0001");                                   // plain
        AppHarness.waitForToast("发送手机验证码成功");
        activity.smsCode = AppHarness.server().backend.lastSmsCode(mobile);
        assertNotNull(activity.smsCode);

        press("S0002");                                   // encrypted, no session yet
        AppHarness.waitForToast("注册成功");
        assertEquals(mobile, AppConfig.mobile);

        activity.email = mobile + "@example.com";
        press("S0045");                                   // encrypted, needs the new session
        AppHarness.waitForToast("发送邮箱验证码成功");
        assertNotNull(AppHarness.server().backend.lastEmailCode(activity.email));
    }
}
