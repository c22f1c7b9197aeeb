/*
 * Exercises the settings screen reached from the mine tab: changing the avatar through the camera
 * or the album and a crop, renaming the user, and logging out. settings() is also used by
 * WebPagesTest. It registers and signs in a new number and waits until the server's default name
 * shows, so it must run before any screen check. pickAvatar walks the choice dialog, the pick
 * result and the crop result in that order. waitForAvatar samples the drawn image so the check
 * still works after JPEG re-encoding. Uploads and reloads finish asynchronously, so the checks
 * poll through AppHarness.waitFor.
 */
package com.caldatix.webloan.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityModifyName;
import com.caldatix.webloan.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import common.info.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (ActMore), opened with the mine tab's "设置". */
@RunWith(RobolectricTestRunner.class)
public class ActMoreTest {

    /** Signs a new user in and opens settings from the mine tab's title button. */
    static ActivityController<ActMore> settings(String mobile) {
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        ActivityController<ActMore> more = AppHarness.settingsFromMineTab();
        TextView name = (TextView) more.get().findViewById(R.id.nc);
        // The default name is "u" followed by the mobile from index 7 on; for an 11-digit number
        // ending in 1234, that is "u1234".
        AppHarness.waitFor("user name", () -> ("u" + mobile.substring(7)).contentEquals(name.getText()));
        return more;
    }

    /**
     * Takes the next activity started for a result and fails at once if the click started none, so
     * later lines never read a null intent.
     */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    /** Taps the avatar row, picks a picture from the album and crops it to a square of this colour. */
    private static void pickAvatar(ActMore more, int colour) {
        more.findViewById(R.id.tx_layout).performClick();
        // Item 1 of the choice dialog leads to the album pick; item 0, used in the test, leads to
        // the camera capture.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(1);
        ShadowActivity.IntentForResult pick = nextForResult(more);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick with a content URI; the screen is expected to follow it with a crop
        // request.
        shadowOf(more).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = nextForResult(more);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result carries the picture as a Bitmap extra under "data". A solid colour lets
        // waitForAvatar recognise it once it is shown.
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(colour);
        shadowOf(more).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    /** Waits until the image view shows this colour in its middle (the saved crop is a JPEG). */
    private static void waitForAvatar(String what, ImageView view, int colour) {
        AppHarness.waitFor(what, () -> {
            if (view.getDrawable() == null) return false;
            // Draws the current drawable into a 48x48 bitmap and samples its centre pixel at (24,
            // 24), so the check does not depend on the drawable's own size.
            Bitmap shown = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            view.getDrawable().setBounds(0, 0, 48, 48);
            view.getDrawable().draw(new Canvas(shown));
            int pixel = shown.getPixel(24, 24);
            // Compares only the red and blue channels, with a summed tolerance below 60 to allow
            // for JPEG colour shifts. For pure red against pure blue the sum is 255 + 255 = 510,
            // so the two avatars cannot be mistaken for each other.
            return Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60;
        });
    }

    /**
     * Covers the avatar flow end to end: a cancelled capture starts no crop, and a picked picture
     * is uploaded and shown both in settings and on the mine tab. A second picture then replaces
     * the first, and a rename shows once the screen resumes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadsAPickedAvatarAndRenamesTheUser() throws Exception {
        String mobile = AppHarness.newMobile();
        ActivityController<ActMore> controller = settings(mobile);
        ActMore more = controller.get();

        // a photo the user cancels in the camera goes on to no crop
        shadowOf(more).clearNextStartedActivities();
        more.findViewById(R.id.tx_layout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult capture = nextForResult(more);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A cancelled capture with no data must not lead to a crop request, hence the null check
        // that follows.
        shadowOf(more).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(more).getNextStartedActivityForResult());

        pickAvatar(more, Color.RED);
        String[] head = new String[1];
        // Polls S0024 until the account body has a HeadImg, keeping it in a one-element array
        // because a lambda cannot assign a local variable.
        AppHarness.waitFor("stored avatar", () -> (head[0] = AppHarness.api("S0024", AppConfig.userToken)
                .getJSONObject("Body").getString("HeadImg")) != null);
        // The screen also keeps the avatar URL in PreferenceStore, read back through getAddress.
        AppHarness.waitFor("avatar kept", () -> head[0].equals(PreferenceStore.getInstance(more).getAddress()));
        byte[] jpeg = stubserver.StubServer.readAll(new java.net.URL(head[0]).openStream());
        // A JPEG starts with the bytes 0xFF 0xD8, and requiring more than 100 bytes rules out an
        // empty body.
        assertTrue(jpeg.length > 100 && (jpeg[0] & 0xFF) == 0xFF && (jpeg[1] & 0xFF) == 0xD8);
        waitForAvatar("avatar shown", more.avatarView, Color.RED);
        waitForAvatar("avatar on the mine tab", (ImageView) AppHarness.mineTab().findViewById(R.id.tx_image), Color.RED);
        // a second change shows the new picture, not the first one again
        pickAvatar(more, Color.BLUE);
        waitForAvatar("new avatar shown", more.avatarView, Color.BLUE);
        waitForAvatar("new avatar on the mine tab", (ImageView) AppHarness.mineTab().findViewById(R.id.tx_image), Color.BLUE);

        more.findViewById(R.id.nc_layout).performClick();
        ShadowActivity.IntentForResult rename = nextForResult(more);
        // Builds the rename screen from the started intent, since Robolectric only records started
        // activities and does not run them.
        ActivityModifyName modify = org.robolectric.Robolectric.buildActivity(ActivityModifyName.class, rename.intent).setup().get();
        // The new name is "n" plus the mobile from index 5 on. It differs from the default "u"
        // name, so the wait below cannot pass on the old text.
        String newName = "n" + mobile.substring(5);
        ((EditText) modify.findViewById(R.id.vestMoney)).setText(newName);
        modify.findViewById(R.id.btn_c).performClick();
        AppHarness.waitFor("renamed", modify::isFinishing);
        // Settings gets a cancelled result, so the test relies on pause and resume, not on the
        // result, to bring the new name back from the server.
        shadowOf(more).receiveResult(rename.intent, Activity.RESULT_CANCELED, null);
        controller.pause().resume();
        TextView name = (TextView) more.findViewById(R.id.nc);
        AppHarness.waitFor("new name shown", () -> newName.contentEquals(name.getText()));
        // Reloading on resume must not bring back the first avatar.
        waitForAvatar("new avatar shown again", more.avatarView, Color.BLUE);
    }

    /**
     * Logging out from settings must finish the screen, show the success toast, and return the
     * main tabs to the home fragment. It must also leave the old token refused with code 1002.
     */
    @Test
    public void logsOutBackToTheSignedOutHomeTab() {
        String mobile = AppHarness.newMobile();
        ActMore more = settings(mobile).get();
        String token = AppConfig.userToken;

        more.findViewById(R.id.exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each poll first advances with later(100), giving the logout call time to finish before
        // isFinishing is checked again.
        AppHarness.waitFor("logged out", () -> {
            AppHarness.later(100);
            return more.isFinishing();
        });
        AppHarness.waitForToast("您已成功退出！");
        assertTrue(!AppConfig.loggedIn);
        assertTrue(!MainActivity.instance.financingFragment.isHidden());
        // Replays the token captured before logout, to confirm that the server ended the session
        // and not only the app.
        JSONObject reply = AppHarness.api("S0024", token);
        assertEquals("1002", reply.getString("Code"));
    }
}
