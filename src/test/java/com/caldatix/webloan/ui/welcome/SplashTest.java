/*
 * Exercises LogoActivity's start: the S0043 version check with an optional, a forced or no update,
 * and the offline branch through Activity_404. Tests shape the reply through the static fields
 * Backend.offeredVersion and Backend.forcedUpdate, and restore them in finally because they
 * outlive each test. Where a test must know that the check finished, it sets
 * BaseApplication.enabled to true and waits for it to be cleared. After the check the splash hands
 * over only after a delay, so tests advance the main looper 1100 ms before reading the next
 * started activity.
 */
package com.caldatix.webloan.ui.welcome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.manager.DownloadService;
import com.caldatix.webloan.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The splash's version check (S0043) offers a newer version; "更新" downloads it from the server. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        AppHarness.server();
        AppHarness.resetSession();
        // An empty saved password keeps the start from signing in, so the path goes straight to
        // the update dialog and WelcomeActivity.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveLastLoginPassword("");
        Application app = RuntimeEnvironment.getApplication();
        // The system binds DownloadService when the app asks for it.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Maps DownloadService's component to this instance's binder, so the app's bindService
        // connects to it and the download runs inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        String offered = Backend.offeredVersion;
        // "1.0.1" is newer than the installed 1.0.0, so an optional update is offered.
        Backend.offeredVersion = "1.0.1";
        try {
            LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
            AppHarness.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.0.1，建议更新", shadowOf(dialog).getMessage().toString());
            assertEquals("忽略", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the click posted, so the service start is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            AtomicReference<Intent> install = new AtomicReference<Intent>();
            // The install intent only appears once the download completes. This pops the app's
            // started activities, drops any non-VIEW ones, and keeps the first ACTION_VIEW intent.
            AppHarness.waitFor("the downloaded file's install", () -> {
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) install.set(started);
                return install.get() != null;
            });
            assertEquals("application/vnd.android.package-archive", install.get().getType());
            // The downloaded file must hold exactly 64 * 1024 = 65536 bytes.
            assertEquals(64 * 1024, new File(install.get().getData().getPath()).length());

            // "更新" of an optional update goes on with the start as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Reads the splash's own queue of started activities, which is separate from the
            // application's queue where the install intent was found.
            assertEquals(WelcomeActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restores the static reply field so later tests see the default version again.
            Backend.offeredVersion = offered;
        }
    }

    /** A forced update (VersionState "1") offers only "退出" and "更新"; "退出" ends the start. */
    @Test
    public void forcedUpdateCanOnlyBeTakenOrLeft() {
        AppHarness.server();
        AppHarness.resetSession();
        String offered = Backend.offeredVersion;
        Backend.offeredVersion = "1.0.1";
        // Makes the version reply a forced update, which changes both the message and the negative
        // button.
        Backend.forcedUpdate = true;
        try {
            LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
            AppHarness.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.0.1，请更新后使用", shadowOf(dialog).getMessage().toString());
            assertEquals("更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            // Pressing "退出", the negative button, on a forced update must end the start.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertTrue(logo.isFinishing());
            // Even after the 1100 ms delay nothing was started, so the start was abandoned and not
            // handed over.
            assertNull(shadowOf(logo).getNextStartedActivity());
        } finally {
            Backend.offeredVersion = offered;
            Backend.forcedUpdate = false;
        }
    }

    /** 0.9.10, with a part of two digits, is older than the installed 1.0.0: no update is offered, the start goes on. */
    @Test
    public void olderVersionWithATwoDigitPartIsNotOffered() {
        AppHarness.server();
        AppHarness.resetSession();
        String offered = Backend.offeredVersion;
        // The first parts, 0 and 1, already decide the comparison, so 0.9.10 counts as older and
        // no update is offered.
        Backend.offeredVersion = "0.9.10";
        try {
            // Set before the splash is built, so the wait below sees the flag cleared by this
            // run's check and not a stale value.
            BaseApplication.enabled = true;
            LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
            AppHarness.waitFor("the version check", () -> !BaseApplication.enabled);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // No dialog appeared at all, even after the hand-over delay.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(WelcomeActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Backend.offeredVersion = offered;
        }
    }

    /** Without a network the splash opens Activity_404; back from the settings with a network, the start goes on. */
    @Test
    public void noNetworkShowsRetryPageAndStartGoesOnOnceBack() {
        AppHarness.server();
        AppHarness.resetSession();
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveLastLoginPassword("");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active default network, the splash takes the offline branch instead of the
        // version check.
        shadowOf(connectivity).setDefaultNetworkActive(false);

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The splash starts Activity_404 for a result; the intent is kept to hand the result back
        // to the splash later.
        ShadowActivity.IntentForResult offline = shadowOf(logo).getNextStartedActivityForResult();
        assertEquals(Activity_404.class.getName(), offline.intent.getComponent().getClassName());
        // Builds the retry page from the exact intent the splash sent.
        Activity page = Robolectric.buildActivity(Activity_404.class, offline.intent).setup().get();

        page.findViewById(R.id.btnhuanx).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        // Coming back from the settings while still offline must leave the page open.
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse("still offline: the page stays", page.isFinishing());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        // The same return once the network is active finishes the page.
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());

        BaseApplication.enabled = true;
        // Hands the page's result back to the splash, which then goes on with the version check
        // and the hand-over.
        shadowOf(logo).receiveResult(offline.intent, Activity.RESULT_CANCELED, null);
        AppHarness.waitFor("the version check", () -> !BaseApplication.enabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }
}
