/*
 * Drives the main tabs through two server refusals of a signed-in user's account request, and
 * checks what each dialog button does to the session and to the next screen. Each test signs a new
 * user in through signedInMain, then makes an API call that the test expects to make the server
 * refuse that user's token. refusedDialog then taps the mine tab, waits for a dialog newer than
 * the one shown before, and checks its message and that the token was dropped. The order matters:
 * the refusing call must come before the tap, and queued start intents must be drained before a
 * started screen is asserted.
 */
package com.caldatix.webloan.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import common.info.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    /** Opens the mine tab, whose account request (S0024) the server refuses, and returns its dialog. */
    private static AlertDialog refusedDialog(MainActivity main, String message) {
        // Remembers the current dialog so the wait below can tell a new one apart; without it, a
        // dialog from an earlier step would end the wait at once.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Drains every queued start intent so that later getNextStartedActivity checks see only
        // what the dialog's button opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        main.findViewById(R.id.mine_layout).performClick();
        AppHarness.waitFor("the session dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertNull("the app drops the token", AppConfig.userToken);
        return dialog;
    }

    /**
     * Starts the test server, registers the number and signs it in, and only then builds
     * MainActivity, so the activity is created in the signed-in state.
     */
    private static MainActivity signedInMain(String mobile) {
        AppHarness.server();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 1002 (session over): "忽略" stays signed out on the home tab, "登录超时，请重新登录" opens the login screen. */
    @Test
    public void expiredSessionDialogLeadsBackToLogin() {
        String mobile = AppHarness.newMobile();
        MainActivity main = signedInMain(mobile);
        // Calls S0048 with the current token before the tab is tapped; the test expects this to
        // make S0024 come back with the session-over refusal.
        AppHarness.api("S0048", AppConfig.userToken);

        AlertDialog dialog = refusedDialog(main, "登录超时，请重新登录");
        assertEquals("忽略", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.loggedIn);
        // Ignoring also clears the stored last-login password, so an empty string is expected
        // rather than the registration password.
        assertEquals("", PreferenceStore.getInstance(main).getLastLoginPassword());
        assertEquals(MainActivity.TAB_FINANCING, MainActivity.currentTab);
        assertNull("忽略 opens no screen", shadowOf(main).getNextStartedActivity());

        // Signs in again to get a fresh token, and repeats S0048, because the first refusal
        // already dropped the old token.
        AppHarness.login(mobile);
        AppHarness.api("S0048", AppConfig.userToken);
        dialog = refusedDialog(main, "登录超时，请重新登录");
        assertEquals("登录超时，请重新登录", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.loggedIn);
        // Unlike 忽略, the negative button starts LoginActivity; refusedDialog drained the queue, so
        // this is the intent the button produced.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 9999 (signed in elsewhere): "重新登录" restarts the main tabs signed out, which open the login screen. */
    @Test
    public void sessionTakenOverElsewhereRestartsMainWithLogin() {
        String mobile = AppHarness.newMobile();
        MainActivity main = signedInMain(mobile);
        // Signs the same number in again through S0005, as another device would, so that this
        // device's next account request gets the taken-over refusal.
        AppHarness.api("S0005", null, "Mobile", mobile, "Password", AppHarness.PASSWORD);

        AlertDialog dialog = refusedDialog(main, "您的账号已在其他设备登录，请重新登录");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.loggedIn);
        // The button finishes the current MainActivity and starts a fresh one, rather than
        // switching tabs inside it.
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Building the restart intent checks the second half: a signed-out MainActivity at once
        // starts LoginActivity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
