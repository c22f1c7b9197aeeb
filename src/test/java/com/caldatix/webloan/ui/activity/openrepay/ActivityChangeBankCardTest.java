/*
 * Drives the bank-card change screen end to end under Robolectric. A signed-in investor with a
 * zero balance opens the screen from the safety centre and taps submit through each refusal in
 * turn, then submits with the right trade password. The saved card is read back through the API,
 * and the safety centre must then show it masked.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationSafetyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityChangeBankCardTest {

    @Test
    public void changesTheCardWithTheTradePassword() {
        String mobile = AppHarness.newMobile();
        AppHarness.investor(mobile, 0);
        AppHarness.login(mobile);
        CertificationSafetyActivity safety = AppHarness.openFromMineTab("安全中心", CertificationSafetyActivity.class);
        AppHarness.tap(safety, "我的银行卡");
        ActivityChangeBankCard screen = AppHarness.startedFrom(safety, ActivityChangeBankCard.class).get();

        // Each tap while a field is still wrong yields one toast naming the first check that
        // fails, so filling one field moves the test on to the next message.
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请输入银行卡号");
        AppHarness.type(screen, R.id.cardNumber, "6217000099998888");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("请输入开户支行名称");
        AppHarness.type(screen, R.id.openBank, "上海分行");
        // Two characters fail the six-character length rule.
        AppHarness.type(screen, R.id.password, "12");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("密码不能为空，密码长度为6位");
        ActivityOpenRepayFirstTest.pick(screen, R.id.openbankSelect, 2);
        ActivityOpenRepayFirstTest.pick(screen, R.id.provinceSelect, 1);
        // Six characters pass the length check, so the refusal that follows is for the password
        // itself.
        AppHarness.type(screen, R.id.password, "000000");
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("交易密码错误");

        AppHarness.type(screen, R.id.password, AppHarness.TRADE_PASSWORD);
        screen.findViewById(R.id.btnLogin).performClick();
        AppHarness.waitForToast("更改银行卡成功");
        assertTrue(screen.isFinishing());
        // S0005 signs in with the login password to get a fresh UserToken, and S0016 with that
        // token returns the stored card; the checked values are the typed card number plus the
        // codes behind the bank and province picks.
        JSONObject card = AppHarness.api("S0016", AppHarness.api("S0005", null, "Mobile", mobile, "Password",
                AppHarness.PASSWORD).getJSONObject("Body").getString("UserToken")).getJSONObject("Body");
        assertEquals("6217000099998888 0104 310000", card.getString("cardNo") + " " + card.getString("bankCode")
                + " " + card.getString("province"));

        AppHarness.returnTo(safety, screen);
        // The masked form keeps the first and last four digits, so 6217000099998888 shows as 6217
        // **** **** 8888.
        assertEquals("6217 **** **** 8888", ((TextView) safety.findViewById(R.id.banknumber_certification_view)).getText().toString());
    }
}
