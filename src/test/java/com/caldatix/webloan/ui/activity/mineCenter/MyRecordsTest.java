/*
 * Exercises the investment, deal-record and income lists opened from the mine tab, each against an
 * investor who recharged 10000 and made 21 buys of 100. Each test waits for a first page of 20
 * records and scrolls to the end to load the second page. It then checks that one more scroll
 * shows the no-more-data footer. Finally it makes one more buy through the API with the app's
 * token and pulls down, expecting the list to reload from page 1. Records are read from the
 * activities' list fields, and the screen text is checked only in places.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.productBuy.productBuyMyVest;
import com.caldatix.webloan.view.ListViewErrorViewRelativeLayout;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import common.info.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.caldatix.webloan.AppHarness.later;
import static com.caldatix.webloan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My investments, deal records and income, opened from the mine tab: pages, pull-up paging, pull-down refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

    /** An investor with 21 buys of 100 (two pages of 20), signed in through the app. */
    private static void investorWith21Buys() {
        String mobile = AppHarness.newMobile();
        // investor returns the token that buy uses. The 21 buys of 100 spend 2100 of the 10000.
        AppHarness.buy(AppHarness.investor(mobile, 10000), 21, 100);
        AppHarness.login(mobile);
    }

    /** One more buy, made elsewhere while the screen is open (the app's session). */
    private static void buyElsewhere(int amount) {
        AppHarness.buy(AppConfig.userToken, 1, amount);
    }

    /** Scrolls to the end again: the footer tells that there is no more data. */
    private static boolean endShowsNoMoreData(android.app.Activity activity, ListView list) {
        AppHarness.scrollToEnd(list);
        // texts collects the screen's visible text, so the footer is found by its string resource
        // rather than by a fixed wording.
        return AppHarness.texts(activity).contains(activity.getString(R.string.pull_to_refresh_no_more_data));
    }

    @Test
    public void myInvestmentsPagesAndRefreshes() {
        investorWith21Buys();
        MyVestActivity vest = AppHarness.openFromMineTab("我的出借", MyVestActivity.class);
        ViewPager pager = (ViewPager) vest.findViewById(R.id.viewPager);
        PullToRefreshListView pull = ((ListViewErrorViewRelativeLayout) pager.getChildAt(0)).getPulllistView();
        later(200);
        waitFor("first page of investments", () -> vest.firstTabRecords.size() == 20);
        // The top record is one of the 100 buys, formatted with two decimals.
        assertEquals("100.00", vest.firstTabRecords.get(0).getInvestAmount());

        AppHarness.scrollToEnd(pull.getRefreshableView());
        // With 21 records in all, the second page holds just one.
        waitFor("second page", () -> vest.firstTabRecords.size() == 21);
        assertTrue(endShowsNoMoreData(vest, pull.getRefreshableView()));

        buyElsewhere(300);
        AppHarness.pullDown(pull);
        // A size of 20 shows the list was replaced from page 1, not appended to, and the new 300
        // buy must come first.
        waitFor("refreshed from page 1", () -> vest.firstTabRecords.size() == 20
                && "300.00".equals(vest.firstTabRecords.get(0).getInvestAmount()));

        // The pager holds the first page only: the second tab has none to show.
        assertEquals(1, pager.getAdapter().getCount());
        // With only one page, the second tab's button cannot move the pager, so the current item
        // stays 0 and the first tab's label keeps the orange colour.
        vest.findViewById(R.id.btn_creditB).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(vest.getResources().getColor(R.color.orange), ((TextView) vest.findViewById(R.id.btn_dyB)).getCurrentTextColor());

        // An investment being booked (paystatus 2) opens its detail.
        ListView list = pull.getRefreshableView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(productBuyMyVest.class.getName(),
                org.robolectric.Shadows.shadowOf(vest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dealRecordsPageAndRefresh() {
        investorWith21Buys();
        MyDealRecordActivity deals = AppHarness.openFromMineTab("资金记录", MyDealRecordActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) deals.findViewById(R.id.pullToRefreshListView);
        later(200);
        // 21 buys and the recharge: 22 rows, newest first.
        waitFor("first page of deals", () -> deals.dealRecords.size() == 20);
        // Buys appear as negative amounts with two decimals, and the same text must also be on
        // screen.
        assertEquals("-100.00", deals.dealRecords.get(0).getAmount());
        assertTrue(AppHarness.texts(deals).contains("-100.00"));

        AppHarness.scrollToEnd(pull.getRefreshableView());
        waitFor("second page", () -> deals.dealRecords.size() == 22);
        // The recharge is the oldest record, so it lands last, at index 21 of 22.
        assertEquals("+10000.00", deals.dealRecords.get(21).getAmount());
        assertTrue(endShowsNoMoreData(deals, pull.getRefreshableView()));

        buyElsewhere(300);
        AppHarness.pullDown(pull);
        // After the new buy there are 23 records, but only page 1's 20 are held, headed by the
        // -300.00 buy.
        waitFor("refreshed from page 1", () -> deals.dealRecords.size() == 20
                && "-300.00".equals(deals.dealRecords.get(0).getAmount()));
    }

    @Test
    public void incomePagesAndRefresh() {
        investorWith21Buys();
        MyIncomeActivity income = AppHarness.openFromMineTab("我的收益", MyIncomeActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) income.findViewById(R.id.pullToRefreshListView);
        later(200);
        waitFor("first page of income", () -> income.incomeRecords.size() == 20);

        AppHarness.scrollToEnd(pull.getRefreshableView());
        waitFor("second page", () -> income.incomeRecords.size() == 21);
        assertTrue(endShowsNoMoreData(income, pull.getRefreshableView()));

        // The extra buy is 10000 - 2200 = 7800. The refresh is detected by the new top amount
        // differing from the old one, not by a fixed value.
        buyElsewhere(10000 - 2200);
        AppHarness.pullDown(pull);
        // The top amount is captured right after the pull, and the wait needs a different top
        // amount together with exactly 20 records.
        String first = income.incomeRecords.get(0).getAmount();
        waitFor("refreshed from page 1", () -> income.incomeRecords.size() == 20
                && !first.equals(income.incomeRecords.get(0).getAmount()));
        // The new top amount must also be shown on screen, not only held in the list field.
        assertTrue(AppHarness.texts(income).contains(income.incomeRecords.get(0).getAmount()));
    }
}
