/*
 * Checks the security centre for two kinds of user. For a harness investor, the test waits until
 * the S0016 card request finishes, checks the masked card number, the masked mobile and the modify
 * label, then taps each row and checks which screen it starts. That includes the dial intent of
 * the mobile screen's hotline button and the login-password dialog that guards the gesture row.
 * For a newly registered user, the card and trade-password rows only show a toast asking for
 * real-name verification and start nothing, while the real-name row opens its form.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.openrepay.ActivityChangeBankCard;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.caldatix.webloan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationSafetyActivityTest {

    @Test
    public void showsAnInvestorsStateAndOpensEachRow() {
        String mobile = AppHarness.newMobile();
        AppHarness.investor(mobile, 0);
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        // A null DialogHelper.loadingDialog is taken as the sign that the card request has ended,
        // and the card fields are read only after that.
        AppHarness.waitFor("the card from S0016", () -> DialogHelper.loadingDialog == null);

        String shown = AppHarness.texts(safety);
        assertTrue(shown, shown.contains("已认证") && !shown.contains("未认证"));
        assertEquals("我的银行卡", text(safety, R.id.bankMenuNameText));
        // Only the first and last four digits of the bound card stay visible, in groups of four.
        assertEquals("6222 **** **** 2222", text(safety, R.id.banknumber_certification_view));
        // The mobile keeps its first three and last four characters; for an 11-digit number,
        // characters 3 to 6 become four stars.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(safety, R.id.telephone_certification_view));
        assertEquals("修改", text(safety, R.id.modifyDealPass));

        AppHarness.tap(safety, "实名认证");
        // getNextStartedActivity also removes the intent from the queue, so a null here means the
        // tap started nothing at all.
        assertNull("verified: the name row opens nothing", shadowOf(safety).getNextStartedActivity());
        AppHarness.tap(safety, "我的银行卡");
        AppHarness.startedFrom(safety, ActivityChangeBankCard.class).get();
        AppHarness.tap(safety, "手机号");
        Activity_ModifyMobile mobileScreen = AppHarness.startedFrom(safety, Activity_ModifyMobile.class).get();
        mobileScreen.findViewById(R.id.btnhuanx).performClick();
        Intent dial = shadowOf(mobileScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        AppHarness.tap(safety, "邮箱");
        AppHarness.startedFrom(safety, ActivitySetEmail.class).get();
        AppHarness.tap(safety, "登录密码");
        AppHarness.startedFrom(safety, ActivityModifyLoginPass.class).get();
        AppHarness.tap(safety, "交易密码");
        // The split on " | " assumes AppHarness.texts joins the screen's texts with that
        // separator, which makes element 0 the title.
        assertEquals("重置交易密码", AppHarness.texts(AppHarness.startedFrom(safety, ActivitySetDealPassFirst.class).get()).split(" \\| ")[0]);

        // The gesture row asks for the login password first.
        AppHarness.tap(safety, "修改手势密码");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText password = (EditText) dialog.findViewById(R.id.password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitForToast("请输入登录密码");
        password.setText("abc");
        // Inserting "1中2" at index 1 of "abc" would give "a1中2bc". The field drops the Chinese
        // character, which leaves "a12bc", five characters, still short of the length rule.
        password.getText().insert(1, "1中2"); // a paste loses only the character the field refuses
        assertEquals("a12bc", password.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitForToast("密码不能为空，密码长度6-16位，密码不区分大小写");
        // After a rejected password the dialog stays open, so the user can try again.
        assertTrue(dialog.isShowing());
        password.setText(AppHarness.PASSWORD);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor("the gesture screen", () -> shadowOf(safety).peekNextStartedActivity() != null);
        // Only a correct login password starts the gesture screen, and that screen must receive
        // the extra "type" with the value "2".
        assertEquals("2", AppHarness.startedFrom(safety, GesturePasswordActivity.class).get().getIntent().getStringExtra("type"));
    }

    @Test
    public void aNewUsersRowsAskForRealNameFirst() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);

        String shown = AppHarness.texts(safety);
        assertTrue(shown, shown.contains("未认证") && shown.contains("未绑定") && shown.contains("未设置"));
        // With no trade password set, the label reads 设置 instead of the 修改 an investor sees.
        assertEquals("设置", text(safety, R.id.modifyDealPass));
        AppHarness.tap(safety, "银行卡");
        AppHarness.waitForToast("请先实名认证");
        AppHarness.tap(safety, "交易密码");
        AppHarness.waitForToast("请先实名认证");
        // Neither refused row started an activity, so nothing is waiting in the started-activity
        // queue.
        assertNull(shadowOf(safety).getNextStartedActivity());
        AppHarness.tap(safety, "实名认证");
        AppHarness.startedFrom(safety, CertificationRealNameActivity.class).get();
    }
}
