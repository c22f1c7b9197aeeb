/*
 * Drives the loan-item buy screen sanbiaoBuyFirst under Robolectric and checks each outcome both
 * on screen and at the backend. openItem funds a new mobile with 20000 and signs it in, then opens
 * the main screen's loan-items tab, presses btn_dyB and taps a list row, which starts the buy
 * screen. The tests type into that screen and click vestL to buy. AppHarness.api then reads the
 * backend's balance and bid list to confirm that a buy happened, or that no buy happened.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.PrivateEntity;
import com.caldatix.webloan.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SanbiaoBuyFirstTest {

    /** Signs in an investor with money and opens the loan-items tab's item at this position. */
    private static sanbiaoBuyFirst openItem(int position) {
        String mobile = AppHarness.newMobile();
        AppHarness.investor(mobile, 20000);
        AppHarness.login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sanbiao_layout).performClick();
        // The tab's content arrives after the click, so this polls until btn_dyB exists; clicking
        // before that would hit a null view.
        AppHarness.waitFor("loan-items tab", () -> main.findViewById(R.id.btn_dyB) != null);
        main.findViewById(R.id.btn_dyB).performClick();
        ListView[] list = new ListView[1];
        // The list is found by walking the decor view, and the one-slot array lets the lambda hand
        // the found view out. The empty loop after this consumes every start already queued, so
        // startedFrom sees only the start caused by the row click.
        AppHarness.waitFor("loan items", () -> (list[0] = itemList(main.getWindow().getDecorView())) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The position picks the item: the first test expects position 1 to open the item titled
        // 车辆抵押借款3号 and uses id 2003 for it in the backend checks.
        list[0].performItemClick(null, position, 0);
        return AppHarness.startedFrom(main, sanbiaoBuyFirst.class).get();
    }

    /**
     * Depth-first search for the first ListView whose adapter holds more than two items and whose
     * first item is a PrivateEntity. A list with two or fewer rows is skipped as not yet filled.
     * It returns null when nothing matches, so waitFor keeps polling.
     */
    private static ListView itemList(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 2
                && ((ListView) v).getAdapter().getItem(0) instanceof PrivateEntity) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = itemList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the Balance field of the S0041 reply for the current userToken, as a two-decimal
     * string such as "19000.00".
     */
    private static String balance() {
        return AppHarness.api("S0041", common.info.AppConfig.userToken).getJSONObject("Body").getString("Balance");
    }

    @Test
    public void buysALoanItemWithTheTradePassword() {
        sanbiaoBuyFirst item = openItem(1);
        TextView avail = (TextView) item.findViewById(R.id.availVest);
        // Waiting for the shown balance means the screen's own balance request has finished before
        // anything is typed.
        AppHarness.waitFor("balance", () -> "20000.00元".equals(avail.getText().toString()));
        assertEquals("车辆抵押借款3号", ((TextView) item.findViewById(R.id.sanbiaotitle)).getText().toString());

        AppHarness.type(item, R.id.vestMoney, "1000");
        // The expected return is checked straight after typing the amount, with no request in
        // between.
        assertEquals("120.00元", ((TextView) item.findViewById(R.id.Vestwin)).getText().toString());
        AppHarness.type(item, R.id.password, AppHarness.TRADE_PASSWORD);
        item.findViewById(R.id.vestL).performClick();
        // The buy is complete when the buy screen finishes, and the success screen it started must
        // show the 1000 amount.
        AppHarness.waitFor("purchase", item::isFinishing);
        sanbiaoBuySucess done = AppHarness.startedFrom(item, sanbiaoBuySucess.class).get();
        assertTrue(AppHarness.texts(done), AppHarness.texts(done).contains("1000元"));

        // 20000 minus the 1000 bought leaves 19000.00 at the backend.
        assertEquals("19000.00", balance());
        // The newest entry in item 2003's S0039 list must belong to this user; only the part of
        // the mobile from index 7 on is compared.
        JSONObject bids = AppHarness.api("S0039", null, "Id", "2003", "PageIndex", "1", "PageSize", "10").getJSONObject("Body");
        assertTrue(bids.getJSONArray("List").getJSONObject(0).getString("userName").endsWith(common.info.AppConfig.mobile.substring(7)));
    }

    @Test
    public void refusesBadAmountsAndPasswords() {
        sanbiaoBuyFirst item = openItem(0);
        TextView avail = (TextView) item.findViewById(R.id.availVest);
        AppHarness.waitFor("balance", () -> "20000.00元".equals(avail.getText().toString()));
        // Each row holds an amount, a password and the toast expected for them. Together they
        // cover an empty amount, a lone dot, 150 (not a multiple of 100), 0, 30000 (above the
        // 20000 balance), a two-character password and a wrong six-digit password. All rows run on
        // the same open screen.
        String[][] cases = {{"", "123456", "请输入理财金额"}, {".", "123456", "请输入合法的理财金额"},
                {"150", "123456", "理财金额只能是100的倍数"},
                {"0", "123456", "理财金额需大于起投金额"}, {"30000", "123456", "理财金额不能超过您的可理财余额"},
                {"1000", "12", "密码不能为空，密码长度6-16位，密码不区分大小写"}, {"1000", "654321", "交易密码错误"}};
        for (String[] c : cases) {
            AppHarness.type(item, R.id.vestMoney, c[0]);
            AppHarness.type(item, R.id.password, c[1]);
            item.findViewById(R.id.vestL).performClick();
            AppHarness.waitForToast(c[2]);
        }
        // No attempt may buy anything, so the screen stays open and the balance is still 20000.00.
        assertTrue(!item.isFinishing());
        assertEquals("20000.00", balance());
    }

    @Test
    public void showsBidsRepaymentsOverTwoPagesAndTheLoanDetail() {
        sanbiaoBuyFirst item = openItem(1);
        // A 500 bid on item 2003 is placed directly through the S0019 call, so the bid list holds
        // this user's record without using the form.
        AppHarness.api("S0019", common.info.AppConfig.userToken, "Id", "2003", "Amount", "500",
                "TradePassword", AppHarness.TRADE_PASSWORD, "Type", "1");

        item.findViewById(R.id.btn_VestRecord).performClick();
        sanbiaoVestRecord bids = AppHarness.startedFrom(item, sanbiaoVestRecord.class).get();
        // Masks the mobile the way the bid list is expected to show it: the first three
        // characters, four stars, then everything from index 7. For example 12345678901 becomes
        // 123****8901.
        String masked = common.info.AppConfig.mobile.substring(0, 3) + "****" + common.info.AppConfig.mobile.substring(7);
        AppHarness.waitFor("bid records", () -> AppHarness.texts(bids).contains(masked));

        item.findViewById(R.id.btn_repayRecord).performClick();
        sanbiaoRepayRecord repay = AppHarness.startedFrom(item, sanbiaoRepayRecord.class).get();
        // Repayments arrive 10 per page; scrolling to the end must fetch the remaining 2, and the
        // twelfth record's term reads 12/12.
        AppHarness.waitFor("first page", () -> repay.records.size() == 10);
        ListView list = repay.refreshListView.getRefreshableView();
        AppHarness.scrollToEnd(list);
        AppHarness.waitFor("second page", () -> repay.records.size() == 12);
        assertEquals("12/12", repay.records.get(11).getSterm());

        // The detail screen shows its title at once, while the S0038 fields appear only after the
        // reply, so those are waited for.
        item.findViewById(R.id.btn_loanDetail).performClick();
        sanbiaoBorrowDetail detail = AppHarness.startedFrom(item, sanbiaoBorrowDetail.class).get();
        assertTrue(AppHarness.texts(detail).contains("借款详情"));
        AppHarness.waitFor("S0038 detail", () -> AppHarness.texts(detail).contains("还款方式 | 等额本息 | 借款用途 | 资金周转 | 借款类型 | 抵押借款"));
        assertTrue(AppHarness.texts(detail).endsWith("抵押状态 | 已抵押 | 收入认证 | 已认证"));
    }
}
