/*
 * Recharges and withdraws from the mine tab, passing each request through the form page and the
 * gateway reply. mineTab creates a signed-in investor with a known balance and keeps the main
 * activity's controller. payOnGateway finds the form page the screen started, posts the confirm
 * value to the form's action, and relays the reply's JavaScript call. Resuming the main activity
 * then must show the new balance. The last test walks both screens' amount refusals, the input
 * filter, a cancelled payment and a wrong trade password, and checks that the balance is
 * unchanged.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.test.WebActivity;
import common.test.WebInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge and withdraw from the mine tab, through the form page and the stand-in payment gateway. */
@RunWith(RobolectricTestRunner.class)
public class RechargeWithdrawTest {

    /**
     * Kept so a test can pause and resume the main activity after a payment.
     */
    private ActivityController<MainActivity> mainController;

    /** A signed-in investor with this balance, on the mine tab once it shows the balance. */
    private MainActivity mineTab(int balance) {
        String mobile = AppHarness.newMobile();
        AppHarness.investor(mobile, balance);
        AppHarness.login(mobile);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.mine_layout).performClick();
        // The balance shows with two decimals, so 1000 is awaited as "1000.00".
        waitForBalance(main, balance + ".00");
        // Clearing here lets later lookups see only the screens started by the test's own taps.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void waitForBalance(MainActivity main, String shown) {
        // The field may not be inflated yet when the tab opens, so null is checked before reading.
        AppHarness.waitFor("balance " + shown, () -> main.findViewById(R.id.AvailableAmount) != null
                && shown.equals(((TextView) main.findViewById(R.id.AvailableAmount)).getText().toString()));
    }

    /**
     * Plays the browser on the form page: posts confirm to the gateway address the form names and
     * hands the page's result call to the page's own "android" interface. Returns what it passed.
     */
    private static String payOnGateway(Activity caller, String confirm, boolean recharge) throws Exception {
        // A one-element array lets the lambda keep the entry it pulled from the queue.
        ShadowActivity.IntentForResult[] form = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the entry it returns, so each poll drops the
        // entry it looked at until one targets WebActivity.
        AppHarness.waitFor("form page", () -> (form[0] = shadowOf(caller).getNextStartedActivityForResult()) != null
                && WebActivity.class.getName().equals(form[0].intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult started = form[0];
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started.intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_main);
        // The form page writes its HTML through loadDataWithBaseURL, so that call's data is where
        // the action lies.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        // The reply must contain a call such as android.rechargeRtn('0000&充值成功'); the name and its
        // single quoted argument are captured.
        String reply = AppHarness.post(action.group(1), "confirm=" + confirm);
        Matcher call = Pattern.compile("android\\.(\\w+)\\('([^']*)'\\)").matcher(reply);
        assertTrue(reply, call.find());
        assertEquals(recharge ? "rechargeRtn" : "withDrawRtn", call.group(1));
        WebInterface android = (WebInterface) shadowOf(web).getJavascriptInterface("android");
        // The captured argument goes to the page's real interface, just as the page's script would
        // pass it.
        if (recharge) android.rechargeRtn(call.group(2));
        else android.withDrawRtn(call.group(2));
        assertTrue(page.isFinishing());
        // Robolectric does not route results on its own, so the page's result code and intent are
        // handed to the caller by hand.
        shadowOf(caller).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return call.group(2);
    }

    @Test
    public void rechargesThroughTheGatewayAndShowsTheNewBalance() throws Exception {
        MainActivity main = mineTab(1000);
        main.findViewById(R.id.chong).performClick();
        productBuyChongZ charge = AppHarness.startedFrom(main, productBuyChongZ.class).get();
        assertTrue(AppHarness.texts(charge).contains("1000.00元"));
        AppHarness.type(charge, R.id.vestMoney, "500");
        AppHarness.pastDoubleTapGuard();
        charge.findViewById(R.id.btn_c).performClick();
        // Confirm "1" leads the gateway to reply with success.
        assertEquals("0000&充值成功", payOnGateway(charge, "1", true));
        AppHarness.waitForToast("已受理，请耐心等待");
        assertTrue(charge.isFinishing());
        assertEquals(productBuyChongZ.RESULT_SUCCESS, shadowOf(charge).getResultCode());
        // Resuming the main activity is what leads it to show the new balance: 1000 plus 500 gives
        // 1500.00.
        mainController.pause().resume();
        waitForBalance(main, "1500.00");
    }

    @Test
    public void withdrawsWithTheTradePasswordAndShowsTheNewBalance() throws Exception {
        MainActivity main = mineTab(1000);
        main.findViewById(R.id.ti).performClick();
        productBuyTi withdraw = AppHarness.startedFrom(main, productBuyTi.class).get();
        assertTrue(AppHarness.texts(withdraw).contains("1000.00元"));
        AppHarness.type(withdraw, R.id.vestMoney, "300");
        AppHarness.type(withdraw, R.id.pass, AppHarness.TRADE_PASSWORD);
        AppHarness.pastDoubleTapGuard();
        withdraw.findViewById(R.id.btn_c).performClick();
        assertEquals("0000&提现成功", payOnGateway(withdraw, "1", false));
        AppHarness.waitForToast("已受理，请耐心等待");
        assertTrue(withdraw.isFinishing());
        mainController.pause().resume();
        // 1000 less 300 gives 700.00.
        waitForBalance(main, "700.00");
    }

    @Test
    public void refusesBadAmountsAWrongTradePasswordAndACancelledPayment() throws Exception {
        MainActivity main = mineTab(1000);
        main.findViewById(R.id.chong).performClick();
        productBuyChongZ charge = AppHarness.startedFrom(main, productBuyChongZ.class).get();
        // Empty, over 500000 and under 100 each give their own refusal.
        for (String[] c : new String[][]{{"", "请输入充值金额"}, {"500001", "充值金额不能超过500000"}, {"99", "充值金额不得小于100元"}}) {
            AppHarness.type(charge, R.id.vestMoney, c[0]);
            charge.findViewById(R.id.btn_c).performClick();
            AppHarness.waitForToast(c[1]);
        }
        EditText amount = (EditText) charge.findViewById(R.id.vestMoney);
        amount.setText("123");
        amount.getText().insert(3, "45678"); // pasted past six whole digits: the pasted excess goes
        assertEquals("123456", amount.getText().toString());
        amount.setText("");
        // Both limits apply: 12345678.999 keeps six whole digits and two decimals, giving
        // 123456.99.
        amount.getText().insert(0, "12345678.999");
        assertEquals("123456.99", amount.getText().toString());
        AppHarness.type(charge, R.id.vestMoney, "200");
        AppHarness.pastDoubleTapGuard();
        charge.findViewById(R.id.btn_c).performClick();
        // Confirm "0" makes the gateway report a cancellation, so the screen ends with
        // RESULT_FAIL.
        payOnGateway(charge, "0", true);
        AppHarness.waitForToast("用户取消充值");
        assertEquals(productBuyChongZ.RESULT_FAIL, shadowOf(charge).getResultCode());

        main.findViewById(R.id.ti).performClick();
        productBuyTi withdraw = AppHarness.startedFrom(main, productBuyTi.class).get();
        // 1001 is over the 1000 balance.
        for (String[] c : new String[][]{{"", "请输入提现金额"}, {"99", "提现金额不能小于100元"},
                {"1001", "可用余额不足"}}) {
            AppHarness.type(withdraw, R.id.vestMoney, c[0]);
            withdraw.findViewById(R.id.btn_c).performClick();
            AppHarness.waitForToast(c[1]);
        }
        AppHarness.type(withdraw, R.id.vestMoney, "300");
        AppHarness.type(withdraw, R.id.pass, "654321");
        AppHarness.pastDoubleTapGuard();
        // Clearing first means the null check below proves this tap started no form page.
        shadowOf(withdraw).clearNextStartedActivities();
        withdraw.findViewById(R.id.btn_c).performClick();
        AppHarness.waitForToast("交易密码错误");
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());
        // The cancelled recharge and the refused withdrawal both leave the balance at 1000.00.
        assertEquals("1000.00", AppHarness.api("S0041", common.info.AppConfig.userToken).getJSONObject("Body").getString("Balance"));
    }
}
