/*
 * Tests the loan-items tab, PrivateFragment, which holds two lists that page separately: dyList
 * (S0008 type 2) and creditList (type 1). The 抵押 list loads when the tab opens, and btnCredit
 * switches to the 信用 list, which starts from its own first page. Page sizes are checked against
 * the server's ItemCount for each type, and tapping a row must start sanbiaoBuyFirst for result,
 * carrying that item.
 */
package com.caldatix.webloan.ui.fragment;

import android.app.Fragment;
import android.widget.ListView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.entity.PrivateEntity;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.sanbiaobuy.sanbiaoBuyFirst;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateFragmentTest {

    /**
     * Returns ItemCount from the S0008 reply for page 1 of size 10 for the given Type.
     */
    private static int itemCount(String type) {
        return Integer.parseInt(AppHarness.api("S0008", null, "Type", type, "PageIndex", 1, "PageSize", 10)
                .getJSONObject("Body").getString("ItemCount"));
    }

    /**
     * Runs pending transactions first so the tab is in the fragment list, and fails the test when
     * it is absent.
     */
    static PrivateFragment privateTab(MainActivity main) {
        main.getFragmentManager().executePendingTransactions();
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof PrivateFragment) return (PrivateFragment) f;
        }
        throw new AssertionError("no 散标 tab");
    }

    @Test
    public void bothTabsLoadAndPageOnTheirOwnAndAnItemOpensItsBuyPage() {
        AppHarness.server();
        AppHarness.resetSession();
        BaseApplication.enabled = false;
        DialogHelper.dismissLoading();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sanbiao_layout).performClick();
        PrivateFragment tab = privateTab(main);
        // the 抵押 list comes with the tab, without a tap on its button
        AppHarness.waitFor("抵押 list", () -> tab.dyList != null && tab.dyList.size() == 10
                && DialogHelper.loadingDialog == null);
        assertTrue(AppHarness.texts(main).contains("车辆抵押借款1号"));

        int dyTotal = itemCount("2");
        AppHarness.scrollToEnd(tab.dyPage.getXlistView());
        // The second page brings 抵押 to min(20, total); for example 14 items stop at 14.
        AppHarness.waitFor("抵押 page 2", () -> tab.dyList.size() == Math.min(20, dyTotal));

        // the 信用 tab starts at its own first page and pages with its own counter
        tab.btnCredit.performClick();
        AppHarness.waitFor("信用 list", () -> tab.creditList.size() == 10 && DialogHelper.loadingDialog == null);
        // Each list keeps its own ids: 信用 starts at 2002, and its second page starts at index 10
        // with 2022.
        assertEquals("2002", tab.creditList.get(0).getBorrow_id());
        int creditTotal = itemCount("1");
        AppHarness.scrollToEnd(tab.creditPage.getXlistView());
        AppHarness.waitFor("信用 page 2", () -> tab.creditList.size() == Math.min(20, creditTotal));
        assertEquals("2022", tab.creditList.get(10).getBorrow_id());

        // an item opens its buy page, as a guest
        ListView credit = tab.creditPage.getXlistView();
        // Scrolls back to the top so child 0 is row 0.
        credit.setSelection(0);
        AppHarness.waitFor("top of list", () -> credit.getFirstVisiblePosition() == 0 && credit.getChildCount() > 0);
        credit.performItemClick(credit.getChildAt(0), 0, credit.getItemIdAtPosition(0));
        ShadowActivity.IntentForResult buy = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(sanbiaoBuyFirst.class.getName(), buy.intent.getComponent().getClassName());
        // The buy page starts with request code 3 and the tapped item as the privateEntity extra.
        assertEquals(3, buy.requestCode);
        assertEquals("2002", ((PrivateEntity) buy.intent.getSerializableExtra("privateEntity")).getBorrow_id());
    }
}
