/*
 * Buys a product through productBuyFirst, reached from the "android" JavaScript object of a
 * product's intro page rather than from the list. The happy path opens the detail and records
 * pages from that screen. It then walks the amount checks, confirms on productBuyConfirm, and
 * checks the success page and the new balance. The second test names a full product from the page
 * and expects a refusal dialog that closes the screen. pageOf and openFromPage must be used
 * together: the page supplies the interface, and the call on it starts the screen.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import common.test.WebInterface;

import static com.caldatix.webloan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductBuyFirstTest {

    /** The 出借原理 page of a product's detail, as the user opens it from the home tab, and its "android" object. */
    private static ActProductDetail pageOf(String productId) {
        // Tab index 1 of the strip is the intro page whose web view carries the interface.
        ActProductDetail detail = Home.openDetail(Home.tapProduct(Home.open(), productId));
        ((ViewGroup) detail.tabStrip.getChildAt(0)).getChildAt(1).performClick();
        return detail;
    }

    private static productBuyFirst openFromPage(ActProductDetail page, String productId) {
        ((WebInterface) shadowOf(page.repayPlanFragment.webView).getJavascriptInterface("android")).getProductId(productId);
        productBuyFirst first = AppHarness.startedFrom(page, productBuyFirst.class).get();
        // The screen has a product only after S0036 for the id passed in has answered.
        AppHarness.waitFor("S0036 of the page's product", () -> first.product != null);
        return first;
    }

    /** The page's getProductId → productBuyFirst (S0036, balance, TradeV) → its detail and records pages → confirm → S0046 → success. */
    @Test
    public void buyFromAWebPage() {
        String mobile = AppHarness.newMobile();
        String token = AppHarness.investor(mobile, 5000);
        // Lending 100 first leaves 4900 available, the figure checked below.
        AppHarness.api("S0046", token, "Id", "1001", "Amount", "100", "Type", "0", "TradePassword", AppHarness.TRADE_PASSWORD);
        AppHarness.login(mobile);
        // The page belongs to product 1003 but names 1001, so the assertions prove the screen
        // follows the id passed in, not the page's own product.
        productBuyFirst first = openFromPage(pageOf("1003"), "1001");
        AppHarness.waitFor("balance and TradeV", () -> first.loaded && productBuyFirst.TradeV != null);
        assertEquals("稳盈宝", text(first, R.id.peroid));
        assertEquals("第1期", text(first, R.id.SubName));
        assertEquals("4900.00", text(first, R.id.availVest));

        first.findViewById(R.id.btn_huizhongIntro).performClick();
        String intro = AppHarness.texts(AppHarness.startedFrom(first, productDetail.class).get());
        assertTrue(intro, intro.contains("稳盈宝") && intro.contains("8.00%") && intro.contains("3个月"));
        first.findViewById(R.id.btn_addRecord).performClick();
        productAddRecord records = AppHarness.startedFrom(first, productAddRecord.class).get();
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        // Letting 200 ms of main-looper time pass lets the records screen start its request before
        // polling.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        AppHarness.waitFor("S0037 records", () -> AppHarness.texts(records).contains(masked));

        EditText amount = (EditText) first.findViewById(R.id.vestMoney);
        // performClick returning false means the field has no click listener, so tapping it
        // triggers nothing.
        assertFalse("a tap on the amount field is no buy", amount.performClick());
        // allVest fills the whole available balance as a whole number: 4900.00 becomes "4900".
        first.findViewById(R.id.allVest).performClick();
        assertEquals("4900", amount.getText().toString());
        amount.setText(".");
        first.findViewById(R.id.vestL).performClick();
        assertEquals("请输入合法的出借金额", AppHarness.latestToast());
        // 10000 exceeds the 4900 available, so the balance check refuses it.
        amount.setText("10000");
        first.findViewById(R.id.vestL).performClick();
        assertEquals("出借金额不能超过您的可出借余额", AppHarness.latestToast());
        amount.setText("1000");
        // 1000 at 8.00% for 3 months gives 1000 × 0.08 × 3 / 12 = 20.00.
        assertEquals("20.00元", text(first, R.id.Vestwin));
        ((CheckBox) first.findViewById(R.id.yiyue)).setChecked(true);
        // With the agreement ticked, the tap opens the confirm screen instead of buying.
        first.findViewById(R.id.vestL).performClick();

        productBuyConfirm confirm = AppHarness.startedFrom(first, productBuyConfirm.class).get();
        String rows = AppHarness.texts(confirm);
        assertTrue(rows, rows.contains("1000.00元") && rows.contains("8.00%") && rows.contains("预期收益 | 20.00元"));
        AppHarness.assertRowsShown(confirm, R.id.viewGroup);
        AppHarness.pastDoubleTapGuard();
        confirm.findViewById(R.id.ok).performClick();
        // S0046 runs from the confirm screen, which finishes when it answers.
        AppHarness.waitFor("S0046", confirm::isFinishing);
        String done = AppHarness.texts(AppHarness.startedFrom(confirm, productBuySucess.class).get());
        assertTrue(done, done.contains("出借金额：1000元") && done.contains("预期年化收益率：8.00%"));
        // Buying also closes productBuyFirst behind the confirm screen.
        assertTrue(first.isFinishing());
        // 4900 less 1000 leaves 3900.00.
        assertEquals("3900.00", AppHarness.api("S0041", common.info.AppConfig.userToken).getJSONObject("Body").getString("Balance"));
    }

    /** A page naming a product that is full: productBuyFirst says so and closes, refreshing the home tab. */
    @Test
    public void fullProductFromAWebPageIsRefused() {
        // The leading 8 keeps this id apart from the 9-prefixed ids of the detail test.
        String id = "8" + AppHarness.newMobile().substring(4);
        AppHarness.server().backend.addProduct(id, "满标测试", "1", "8.00", "", "3", 100);
        AppHarness.api("S0046", AppHarness.investor(AppHarness.newMobile(), 100), "Id", id, "Amount", "100", "Type", "0",
                "TradePassword", AppHarness.TRADE_PASSWORD);
        AppHarness.resetSession();
        // A page of product 1001 names the full product, so refusal comes from S0036 of the named
        // id.
        productBuyFirst first = openFromPage(pageOf("1001"), id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手慢了此标已满", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive click queues its work on the main looper; idling runs it before
        // the finishing check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
    }
}
