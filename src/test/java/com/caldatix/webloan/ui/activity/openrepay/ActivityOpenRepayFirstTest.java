/*
 * Walks a newly registered, identity-checked user from the safety centre through two screens. The
 * first, ActivityOpenRepayComplet, collects email, emergency contact, agreement and address. The
 * second, ActivityOpenRepayFirst, opens the payment account with a card, branch, password and
 * bank. On each screen, submit is tapped through every refusal in order before the valid submit.
 * The stored card is then read back through the API, and the safety centre's bank row must reflect
 * it. The pick helper is shared with the card-change test in the same package.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityResetSucess;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationSafetyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.caldatix.webloan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityOpenRepayFirstTest {

    /** Opens the picker behind this row and taps the entry at this position. */
    static void pick(android.app.Activity screen, int row, int position) {
        // The row's click must put up an AlertDialog list at once, because the very next line
        // takes the latest dialog as the one this row opened.
        screen.findViewById(row).performClick();
        // Position is the zero-based index of the entry in the dialog's item list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }

    /**
     * Taps submit and blocks until this toast appears, so each call pins one refusal and the order
     * in which the screen runs its checks.
     */
    private static void submit(android.app.Activity screen, String message) {
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast(message);
    }

    @Test
    public void completesTheInformationAndOpensThePaymentAccount() {
        String mobile = AppHarness.newMobile();
        String token = AppHarness.register(mobile);
        // Ten fixed characters plus the last eight of an eleven-digit mobile give an
        // eighteen-character id that differs for each fresh mobile.
        AppHarness.api("S0032", token, "RealName", "王五", "CerId", "3203031990" + mobile.substring(3));
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        AppHarness.tap(safety, "银行卡");
        ActivityOpenRepayComplet info = AppHarness.startedFrom(safety, ActivityOpenRepayComplet.class).get();

        // Email is the first check, so an empty form is refused for it.
        submit(info, "请输入邮箱地址");
        AppHarness.type(info, R.id.email_certification_view, "wang@");
        // "wang@" has no domain after the @, so the format check refuses it rather than the empty
        // check.
        submit(info, "请输入合法的邮箱地址");
        // The mobile is built into the address, so each run uses an address no earlier run has
        // used.
        AppHarness.type(info, R.id.email_certification_view, "wang" + mobile + "@example.com");
        submit(info, "请输入紧急联系人姓名");
        AppHarness.type(info, R.id.Emergency_name, "王");
        // One character is under the two-character minimum.
        submit(info, "紧急联系人请输入2-20个字母或汉字");
        AppHarness.type(info, R.id.Emergency_name, "王六");
        ((EditText) info.findViewById(R.id.Emergency_name)).getText().insert(1, "小1明"); // pasted: only "1" goes
        assertEquals("王小明六", text(info, R.id.Emergency_name));
        submit(info, "请输入紧急联系人手机");
        AppHarness.type(info, R.id.Emergency_phone, "138");
        // Three digits fail the eleven-digit phone rule.
        submit(info, "请输入11位手机号码");
        AppHarness.type(info, R.id.Emergency_phone, "13800000001");
        submit(info, "请点击示例机构客户申请书");
        ((CheckBox) info.findViewById(R.id.checkbox)).setChecked(true);
        // Province, then city, then district are picked in that order, because the asserted city
        // and district belong to the chosen province.
        pick(info, R.id.provinceSelect, 2);
        pick(info, R.id.citySelect, 1);
        pick(info, R.id.countrySelect, 1);
        assertEquals("江苏省 苏州市 吴中区", text(info, R.id.provinceT) + " " + text(info, R.id.cityT) + " " + text(info, R.id.countryT));
        // A valid submit gives the success toast and then starts the account screen from this one.
        info.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("完善信息成功");
        ActivityOpenRepayFirst account = AppHarness.startedFrom(info, ActivityOpenRepayFirst.class).get();

        // On this screen the agreement is checked before the card, so it is refused first.
        submit(account, "请点击富友-鑫达专用账户协议");
        ((CheckBox) account.findViewById(R.id.checkbox)).setChecked(true);
        submit(account, "请输入银行卡号");
        AppHarness.type(account, R.id.cardNumber, "6228480011113333");
        submit(account, "请输入开户支行名称");
        AppHarness.type(account, R.id.openBank, "苏州分行");
        AppHarness.type(account, R.id.password, "pay123");
        // "pay123" has six characters, under the eight-character minimum; "pay123456" on the next
        // line has nine.
        submit(account, "密码不能为空，密码长度8-20位，密码不区分大小写");
        AppHarness.type(account, R.id.password, "pay123456");
        pick(account, R.id.openbankSelect, 1);
        pick(account, R.id.provinceSelect, 2);
        pick(account, R.id.citySelect, 1);
        assertEquals("中国农业银行", text(account, R.id.bankT));
        account.findViewById(R.id.btnLogin).performClick();
        // No toast is awaited here, because success is known only once the screen starts its next
        // activity.
        AppHarness.waitFor("the success page", () -> shadowOf(account).peekNextStartedActivity() != null);
        ActivityResetSucess success = AppHarness.startedFrom(account, ActivityResetSucess.class).get();
        assertEquals("开通成功 ~~", text(success, R.id.sucessText));

        JSONObject card = AppHarness.api("S0016", AppHarness.api("S0005", null, "Mobile", mobile, "Password",
                AppHarness.PASSWORD).getJSONObject("Body").getString("UserToken")).getJSONObject("Body");
        // City appears here as well as province, since this screen's city pick is stored with the
        // card.
        assertEquals("6228480011113333 0103 320000 320500", card.getString("cardNo") + " " + card.getString("bankCode")
                + " " + card.getString("province") + " " + card.getString("city"));

        // After the return, the safety centre's bank row must switch to the card: new label,
        // masked number and the icon the app maps the saved bank code to.
        AppHarness.returnTo(safety, info);
        assertEquals("我的银行卡", text(safety, R.id.bankMenuNameText));
        assertEquals("6228 **** **** 3333", text(safety, R.id.banknumber_certification_view));
        assertEquals(BaseApplication.getInstance().getBankIconRes("0103"),
                shadowOf(((android.widget.ImageView) safety.findViewById(R.id.bankImage)).getDrawable()).getCreatedFromResId());
    }
}
