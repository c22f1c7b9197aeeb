/*
 * Follows the start past the splash into WelcomeActivity, with and without a saved login. Each
 * test registers a mobile, resets the session and seeds PreferenceStore (login name, password,
 * whether the guide was seen) before the splash is built, because the splash reads them at start.
 * startFromSplash sets nothing itself: callers must set BaseApplication.enabled to true first, so
 * that its wait for the flag to be cleared marks this run's version check.
 */
package com.caldatix.webloan.ui.welcome;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import common.info.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Runs the splash until it hands over to the next screen, and returns that screen's intent. */
    private static Intent startFromSplash() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AppHarness.waitFor("the version check", () -> !com.caldatix.webloan.base.BaseApplication.enabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The 1100 ms advance may not finish the hand-over on its own, so this waits for the
        // splash to finish before the intent it started is read.
        AppHarness.waitFor("the splash's hand-over", () -> logo.isFinishing());
        return shadowOf(logo).getNextStartedActivity();
    }

    /**
     * A saved password signs in at the start (S0005); the guide shows once for this version and leads
     * to the gesture unlock; a later start without a saved password goes straight to the main tabs.
     */
    @Test
    public void savedPasswordSignsInAndGuideShowsOncePerVersion() {
        String mobile = AppHarness.newMobile();
        AppHarness.server();
        AppHarness.register(mobile);
        AppHarness.resetSession();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.initDeviceInfo(app);
        PreferenceStore store = PreferenceStore.getInstance(app);
        store.saveLastLoginName(mobile);
        store.saveLastLoginPassword(AppHarness.PASSWORD);
        // Marks the guide as unseen, so this first start shows it.
        store.saveHasLoaded(false);
        com.caldatix.webloan.base.BaseApplication.enabled = true;

        Intent welcomeIntent = startFromSplash();
        assertTrue("signed in", AppConfig.loggedIn);
        assertEquals(mobile, AppConfig.mobile);
        // An S0024 call with the token that the start's sign-in left in AppConfig must answer Code
        // "0001", so the session the splash opened is usable.
        assertEquals("0001", AppHarness.api("S0024", AppConfig.userToken).getString("Code"));
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        assertFalse("the guide shows", welcome.isFinishing());
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.viewPager);
        // The guide has three pages. setCurrentItem(2) moves to the last one, index 2, where
        // btn_next leads on.
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.btn_next).performClick();
        Intent unlock = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GesturePasswordActivity.class.getName(), unlock.getComponent().getClassName());
        // After the guide, the gesture screen is asked for with type "3", and MainActivity is set
        // as the screen that follows it.
        assertEquals("3", unlock.getStringExtra("type"));
        assertEquals(MainActivity.class, GesturePasswordActivity.nextActivityClass);

        // Signed out: the next start has no saved password, and the guide of this version was seen.
        store.saveLastLoginPassword("");
        // The store keeps the seen-guide state from the first start, so the second start skips the
        // guide even though the session is reset.
        AppHarness.resetSession();
        com.caldatix.webloan.base.BaseApplication.enabled = true;
        welcomeIntent = startFromSplash();
        welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        // WelcomeActivity finishes at once when the guide for this version was already seen.
        assertTrue("no guide the second time", welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** A saved password that no longer holds (7002): the start's dialog leads to the main tabs and the login screen. */
    @Test
    public void changedPasswordAtStartLeadsToLogin() {
        String mobile = AppHarness.newMobile();
        AppHarness.server();
        AppHarness.register(mobile);
        AppHarness.resetSession();
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        store.saveLastLoginName(mobile);
        // "old12345" differs from AppHarness.PASSWORD, the password the account was registered
        // with, so the start's sign-in is refused.
        store.saveLastLoginPassword("old12345");
        com.caldatix.webloan.base.BaseApplication.enabled = true;

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AppHarness.waitFor("the version check", () -> !com.caldatix.webloan.base.BaseApplication.enabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppHarness.waitFor("the refused sign-in", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手机号或密码错误", shadowOf(dialog).getMessage().toString());
        // Accepting the dialog carries the start on to the main tabs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppConfig.loggedIn);
        // The refused sign-in also clears the saved password, so the next start will not retry it.
        assertEquals("", store.getLastLoginPassword());
        assertTrue(logo.isFinishing());
        Intent main = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Without a session, MainActivity at once starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
