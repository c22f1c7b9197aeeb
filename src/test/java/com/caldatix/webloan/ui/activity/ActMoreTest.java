package com.caldatix.webloan.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import common.info.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        AppHarness.waitFor("user name", () -> ("u" + mobile.substring(7)).contentEquals(name.getText()));
        return more;
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    @Test
    public void uploadsAPickedAvatarAndRenamesTheUser() throws Exception {
        String mobile = AppHarness.newMobile();
        ActivityController<ActMore> controller = settings(mobile);
        ActMore more = controller.get();

        more.findViewById(R.id.tx_layout).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(1);
        ShadowActivity.IntentForResult pick = nextForResult(more);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(more).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = nextForResult(more);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(more).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        String[] head = new String[1];
        AppHarness.waitFor("stored avatar", () -> (head[0] = AppHarness.api("S0024", AppConfig.userToken)
                .getJSONObject("Body").getString("HeadImg")) != null);
        AppHarness.waitFor("avatar kept", () -> head[0].equals(PreferenceStore.getInstance(more).getAddress()));
        byte[] jpeg = stubserver.StubServer.readAll(new java.net.URL(head[0]).openStream());
        assertTrue(jpeg.length > 100 && (jpeg[0] & 0xFF) == 0xFF && (jpeg[1] & 0xFF) == 0xD8);
        // the saved crop replaces the placeholder
        AppHarness.waitFor("avatar shown", () -> {
            android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) more.avatarView.getDrawable()).getBitmap();
            return !shadowOf(shown).getDescription().contains("nobannerplus");
        });

        more.findViewById(R.id.nc_layout).performClick();
        ShadowActivity.IntentForResult rename = nextForResult(more);
        ActivityModifyName modify = org.robolectric.Robolectric.buildActivity(ActivityModifyName.class, rename.intent).setup().get();
        String newName = "n" + mobile.substring(5);
        ((EditText) modify.findViewById(R.id.vestMoney)).setText(newName);
        modify.findViewById(R.id.btn_c).performClick();
        AppHarness.waitFor("renamed", modify::isFinishing);
        shadowOf(more).receiveResult(rename.intent, Activity.RESULT_CANCELED, null);
        controller.pause().resume();
        TextView name = (TextView) more.findViewById(R.id.nc);
        AppHarness.waitFor("new name shown", () -> newName.contentEquals(name.getText()));
    }

    @Test
    public void logsOutBackToTheSignedOutHomeTab() {
        String mobile = AppHarness.newMobile();
        ActMore more = settings(mobile).get();
        String token = AppConfig.userToken;

        more.findViewById(R.id.exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor("logged out", () -> {
            AppHarness.later(100);
            return more.isFinishing();
        });
        AppHarness.waitForToast("您已成功退出！");
        assertTrue(!AppConfig.debugMode);
        assertTrue(!MainActivity.instance.financingFragment.isHidden());
        JSONObject reply = AppHarness.api("S0024", token);
        assertEquals("1002", reply.getString("Code"));
    }
}
