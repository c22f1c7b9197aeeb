/*
 * Tests MainActivity's home tab against the harness's stub server. It covers the banner, the
 * platform summary, the paged product list, pull-to-refresh and taps on items, and checks that
 * failed requests leave neither a loading dialog nor a spinning footer. setUp resets the static
 * server, session, BaseApplication.enabled and loading-dialog state before each test. Expected
 * figures come from the same server through AppHarness.api, using the S0010 summary and the S0012
 * count, so the assertions follow whatever data the server holds.
 */
package com.caldatix.webloan.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.ui.activity.productBuy.ActProductDetail;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinancingFragmentTest {

    /**
     * BaseApplication.enabled and DialogHelper's dialog are static, so they outlive a test and are
     * reset here.
     */
    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.resetSession();
        // As after the splash's version check, which the main screen follows.
        BaseApplication.enabled = false;
        DialogHelper.dismissLoading();
    }

    /**
     * Returns ItemCount from the S0012 reply for page 1 of size 10, which bounds how far a second
     * page can grow the list.
     */
    private static int productCount() {
        return Integer.parseInt(AppHarness.api("S0012", null, "PageIndex", 1, "PageSize", 10)
                .getJSONObject("Body").getString("ItemCount"));
    }

    /**
     * Returns one field of the S0010 Summary object as a string, to compare with the text the tab
     * shows.
     */
    private static String summary(String key) {
        JSONObject summary = AppHarness.api("S0010", null).getJSONObject("Body").getJSONObject("Summary");
        return summary.getString(key);
    }

    @Test
    public void homeShowsBannerSummaryAndPagedProductsRefreshesAndOpensDetail() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FinancingFragment home = main.financingFragment;
        // The first page counts as loaded only when 10 products are present and the loading dialog
        // is gone.
        AppHarness.waitFor("first page", () -> home.products.size() == 10 && DialogHelper.loadingDialog == null);
        assertEquals(3, home.bannerItems.size());
        assertEquals(View.VISIBLE, home.bannerView.getVisibility());
        assertEquals(summary("AllRegister"), home.registerView.getText().toString());
        assertTrue(AppHarness.texts(main).contains("稳盈宝"));

        // a banner opens its page with the signed-in mobile
        ViewGroup pager = (ViewGroup) home.bannerView.findViewById(R.id.pager_banner);
        // Each banner page carries its image URL as its tag, which is how the first banner's view
        // is found.
        View banner = pager.findViewWithTag(home.bannerItems.get(0).getImageUrl());
        banner.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The opened page's URL must end with the signed-in mobile as MobilePhone.
        assertTrue(WebViewActivity.url, WebViewActivity.url.endsWith("/mobile/banner/1?MobilePhone=" + mobile));

        // a product opens its detail
        ListView list = home.listView;
        // Position 1 is the second product, and its detail must open with id 1001.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ActProductDetail.productId);

        // scrolling to the end loads the next page
        int total = productCount();
        AppHarness.scrollToEnd(list);
        AppHarness.waitFor("second page", () -> home.products.size() == Math.min(20, total));
        assertEquals("1011", home.products.get(10).getId());

        // pulling down shows the platform's figures again and the first page
        AppHarness.register(AppHarness.newMobile());
        String registered = summary("AllRegister");
        // The refresh must bring back the first page of 10 and leave no 正在加载 text on screen.
        home.refreshListView.startRefreshing(false, 0);
        AppHarness.waitFor("refresh", () -> registered.equals(home.registerView.getText().toString())
                && home.products.size() == 10);
        assertFalse(AppHarness.texts(main).contains("正在加载"));
    }

    @Test
    public void failedRequestsLeaveNoLoadingDialogAndNoSpinningFooter() {
        // With serverUrl on a port where nothing listens, every request fails. The tab must show
        // the network toast, clear bannerRequested and leave no loading dialog.
        AppHarness.server();
        common.info.AppConfig.serverUrl = "http://127.0.0.1:1"; // nothing listens there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitForToast("请查看您的网络状况是否正常！");
        AppHarness.waitFor("banner failure handled", () -> !FinancingFragment.bannerRequested);
        assertNull(DialogHelper.loadingDialog);

        // the next screen's loading dialog goes once its reply has come
        AppHarness.server();
        main.findViewById(R.id.sanbiao_layout).performClick();
        AppHarness.waitFor("loan items", () -> AppHarness.texts(main).contains("车辆抵押借款1号"));
        AppHarness.waitFor("loading dialog gone", () -> DialogHelper.loadingDialog == null);

        // a failed load-more stops the footer
        main.findViewById(R.id.licai_layout).performClick();
        FinancingFragment home = main.financingFragment;
        AppHarness.waitFor("first page", () -> home.products.size() == 10 && DialogHelper.loadingDialog == null);
        // The URL is broken only after the first page has loaded, so just the load-more request
        // fails. The footer shows 正在加载... and then hides it, and the list keeps its 10 products.
        common.info.AppConfig.serverUrl = "http://127.0.0.1:1";
        AppHarness.scrollToEnd(home.listView);
        assertTrue(AppHarness.texts(main).contains("正在加载..."));
        AppHarness.waitFor("footer stopped", () -> !AppHarness.texts(main).contains("正在加载..."));
        assertEquals(10, home.products.size());
        // The test ends with the server set up again, as the other tests start.
        AppHarness.server();
    }

    /** A row shown for a two-tier product, then reused for a plain one or a type-2 one, shows that product's rates. */
    @Test
    public void aReusedRowShowsItsOwnProductsRates() {
        FinancingFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().financingFragment;
        AppHarness.waitFor("first page", () -> home.products.size() == 10);
        // getView with a null convert view builds a new row; product 0 is two-tier, so its
        // second-rate line is visible.
        View row = home.productAdapter.getView(0, null, home.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ratetwoLin).getVisibility());
        // Product 1 loses its second rate, and reusing the row for it must show product 1's own
        // first rate, 9.50%.
        home.products.get(1).setInterestRate2("");
        home.productAdapter.getView(1, row, home.listView);
        assertEquals("9.50%", AppHarness.text(row, R.id.InterestRate1));
        // Product 2 becomes type 2. The row is first bound to product 0 so that it carries visible
        // two-tier state, then reused for product 2, whose second-rate line must be hidden.
        home.products.get(2).setType("2");
        home.productAdapter.getView(0, row, home.listView);
        home.productAdapter.getView(2, row, home.listView);
        assertEquals(View.GONE, row.findViewById(R.id.ratetwoLin).getVisibility());
    }
}
