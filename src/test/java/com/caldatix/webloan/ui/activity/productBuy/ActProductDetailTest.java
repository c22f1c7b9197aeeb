/*
 * Covers a product from the home tab through its detail screen. The first test checks the header
 * and the detail, records and intro tabs, plus the calculator link. The second runs a purchase
 * through ActBuy, where each amount check must refuse in order before S0046 succeeds and the
 * balance drops. The third lists a product, fills it behind the list's back, and checks that the
 * stale detail greys its button while a fresh list tap leads to productBuyYiman. Each test creates
 * its own users through AppHarness, so no test depends on another's data.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.ProductCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.caldatix.webloan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActProductDetailTest {

    /** Home tab → product → its header, the detail tab, the records tab (S0037), the repay-plan page and the calculator. */
    @Test
    public void productOpensItsDetailWithTabs() {
        String mobile = AppHarness.newMobile();
        // The 1000 lent into product 1001 before signing in puts this user's masked mobile in the
        // records tab checked below.
        String token = AppHarness.investor(mobile, 5000);
        AppHarness.api("S0046", token, "Id", "1001", "Amount", "1000", "Type", "0", "TradePassword", AppHarness.TRADE_PASSWORD);
        AppHarness.login(mobile);

        // The product is reached as a user would reach it, by opening the home tab and tapping its
        // row; the test then waits for its S0036 detail.
        ActProductDetail detail = Home.openDetail(Home.tapProduct(Home.open(), "1001"));
        assertEquals("稳盈宝", text(detail, R.id.titleView));
        assertEquals("8.00%", text(detail, R.id.minrate));
        assertEquals("8.50%", text(detail, R.id.maxrate));
        assertEquals("100.00元~49900.00元", text(detail, R.id.minmoney));
        assertEquals("50000.00元起", text(detail, R.id.maxmoney));
        assertEquals("立即出借", text(detail, R.id.btn_Ok));
        View detailTab = detail.detailFragment.getView();
        assertEquals("最低出借金额100元", text(detailTab, R.id.menuname));
        assertEquals("3个月", text(detailTab, R.id.qixian));

        ((ViewGroup) detail.tabStrip.getChildAt(0)).getChildAt(2).performClick();
        // Letting 300 ms of main-looper time pass lets the tab switch run before the records are
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // For an eleven-digit mobile such as 13812345678, the records show 138****5678.
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        AppHarness.waitFor("S0037 records", () -> AppHarness.texts(detail).contains(masked));
        // Only the shape is checked, since the count includes lending by every user, not just this
        // one.
        assertTrue(text(detail.recordFragment.getView(), R.id.recordNum).matches("共\\d+条出借记录"));

        assertEquals("https://www.example/m/intro/", shadowOf(detail.repayPlanFragment.webView).getLastLoadedUrl());
        // A link to another site loads in place without the page's "android" interface.
        android.webkit.WebView intro = detail.repayPlanFragment.webView;
        shadowOf(intro).getWebViewClient().shouldOverrideUrlLoading(intro, "https://www.example.org/news");
        assertEquals("https://www.example.org/news", shadowOf(intro).getLastLoadedUrl());
        assertNull(shadowOf(intro).getJavascriptInterface("android"));

        // The calculator is only checked as the next started activity; it is never built.
        detail.findViewById(R.id.calc).performClick();
        assertEquals(ProductCalculatorActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** 立即出借 → ActBuy: balance, TradeV, the amount checks each refused, then S0046 → productBuySucess. */
    @Test
    public void buyFromTheDetailChecksTheAmountThenBuys() {
        // Another investor first lends 100 into product 1002.
        String other = AppHarness.newMobile();
        AppHarness.api("S0046", AppHarness.investor(other, 1000), "Id", "1002", "Amount", "100", "Type", "0",
                "TradePassword", AppHarness.TRADE_PASSWORD);
        String mobile = AppHarness.newMobile();
        AppHarness.investor(mobile, 500000);
        AppHarness.login(mobile);
        ActProductDetail detail = Home.openDetail(Home.tapProduct(Home.open(), "1002"));
        detail.findViewById(R.id.btn_Ok).performClick();
        ActBuy buy = AppHarness.startedFrom(detail, ActBuy.class).get();
        // The loop below needs both the balance and TradeV, so the test waits for both before any
        // tap.
        AppHarness.waitFor("balance and TradeV", () -> buy.loaded && ActBuy.TradeV != null);
        assertEquals("可用余额：500000.00元", text(buy, R.id.availVest));

        EditText amount = (EditText) buy.findViewById(R.id.vestMoney);
        // Each amount trips the next check in order. Empty and "." fail parsing. Zero is under the
        // minimum. 500100 exceeds the 500000 balance. 500000 fits the balance but not what the
        // product has left. 1000 passes every amount check and stops only at the unticked
        // agreement.
        String[][] refused = {{"", "请输入出借金额"}, {".", "请输入合法的出借金额"}, {"0", "出借金额需大于最低出借金额"},
                {"500100", "出借金额不能超过您的可出借余额"}, {"500000", "出借金额不能超过剩余可出借金额"},
                {"1000", "请先阅读出借咨询与服务协议"}};
        for (String[] c : refused) {
            amount.setText(c[0]);
            buy.findViewById(R.id.vestL).performClick();
            // Each tap leaves exactly one new toast, read as the latest.
            assertEquals(c[1], AppHarness.latestToast());
        }
        assertEquals("9.50%", text(buy, R.id.yearrate));
        assertEquals("47.50", text(buy, R.id.yuqishouyi));

        ((CheckBox) buy.findViewById(R.id.yiyue)).setChecked(true);
        // Called before the one tap that must go through to S0046.
        AppHarness.pastDoubleTapGuard();
        buy.findViewById(R.id.vestL).performClick();
        // The buy screen finishes once S0046 answers, then starts productBuySucess.
        AppHarness.waitFor("S0046", buy::isFinishing);
        productBuySucess done = AppHarness.startedFrom(buy, productBuySucess.class).get();
        String shown = AppHarness.texts(done);
        assertTrue(shown, shown.contains("出借金额：1000元") && shown.contains("预期年化收益率：9.50%"));
        // A purchase also closes the detail screen it came from.
        assertTrue(detail.isFinishing());
        // 500000 less the 1000 lent leaves 499000.00.
        assertEquals("499000.00", AppHarness.api("S0041", common.info.AppConfig.userToken).getJSONObject("Body").getString("Balance"));
    }

    /** A product that fills after the list showed it: the detail greys its button; once the list knows, it opens productBuyYiman. */
    @Test
    public void fullProductShowsItsFullStates() {
        // The leading 9 plus the tail of a fresh mobile makes an id no other run has added.
        String id = "9" + AppHarness.newMobile().substring(4);
        // The final argument 100 is the amount the single 100 lent below exhausts, as the
        // full-state messages show.
        AppHarness.server().backend.addProduct(id, "满标测试", "1", "8.00", "", "3", 100);
        AppHarness.resetSession();
        // The intent is taken while the product still has room, so the detail opened from it is
        // stale.
        Intent tapped = Home.tapProduct(Home.open(), id);
        // A new investor lends 100, so the product is full before the detail opens.
        AppHarness.api("S0046", AppHarness.investor(AppHarness.newMobile(), 100), "Id", id, "Amount", "100", "Type", "0",
                "TradePassword", AppHarness.TRADE_PASSWORD);

        ActProductDetail detail = Home.openDetail(tapped);
        // The stale detail shows no dialog; it signals fullness only through its button.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("满标测试", text(detail, R.id.titleView));
        assertEquals(0xFFD9D9D9, ((ColorDrawable) detail.findViewById(R.id.btn_Ok).getBackground()).getColor());
        // performClick returns false when no click listener ran, so the greyed button starts
        // nothing.
        assertFalse(detail.findViewById(R.id.btn_Ok).performClick());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // A fresh home list knows the product is full, so the same tap now targets
        // productBuyYiman.
        Intent yiman = Home.tapProduct(Home.open(), id);
        assertEquals(productBuyYiman.class.getName(), yiman.getComponent().getClassName());
        productBuyYiman full = Robolectric.buildActivity(productBuyYiman.class, yiman).setup().get();
        assertTrue(AppHarness.texts(full).contains("该产品已满额，请选择其他产品"));
    }
}
