/*
 * Checks the "mine" tab of the main screen for a funded investor. The test waits for the tab's
 * account figures to show the 5000 balance, then clicks each entry and checks which screen it
 * starts. opened clicks a view, waits for a start to be queued, takes it and checks its class.
 * Rows are found by an Integer tag; five titles are mapped to their screens, and every other
 * tagged row only has to start some component.
 */
package com.caldatix.webloan.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.ActMore;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityInviteFriend;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationSafetyActivity;
import com.caldatix.webloan.ui.activity.mineCenter.MyDealRecordActivity;
import com.caldatix.webloan.ui.activity.mineCenter.MyIncomeActivity;
import com.caldatix.webloan.ui.activity.mineCenter.MyVestActivity;
import com.caldatix.webloan.ui.activity.more.Disclosure;
import com.caldatix.webloan.ui.activity.productBuy.productBuyChongZ;
import com.caldatix.webloan.ui.activity.productBuy.productBuyTi;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Clicking queues a start that may come after a request, so this waits for it. A null screen
     * skips the class check but still returns the intent.
     */
    private static Intent opened(MainActivity main, View view, Class<?> screen) {
        view.performClick();
        AppHarness.waitFor(String.valueOf(screen), () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (screen != null) assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mineTabShowsTheUsersFiguresAndOpensInviteAndEachEntry() {
        String mobile = AppHarness.newMobile();
        AppHarness.investor(mobile, 5000);
        AppHarness.login(mobile);
        BaseApplication.enabled = false;
        DialogHelper.dismissLoading();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the screens the sign-in opened
        // The empty loop above drained the starts made while signing in, so opened sees only
        // starts caused by its own clicks.
        main.findViewById(R.id.mine_layout).performClick();
        main.getFragmentManager().executePendingTransactions();
        MineFragment mine = null;
        for (Fragment f : main.getFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        MineFragment tab = mine;
        // availableAmountView is null until the fragment's view exists, so it is checked before
        // its text.
        AppHarness.waitFor("account figures", () -> tab.availableAmountView != null
                && "5000.00".equals(tab.availableAmountView.getText().toString()) && DialogHelper.loadingDialog == null);
        assertEquals("5000.00", tab.accountAmountView.getText().toString());
        assertEquals("0.00", tab.incomeAmountView.getText().toString());
        assertEquals("0.00", tab.waitingAmountView.getText().toString());
        View root = tab.getView();

        opened(main, root.findViewById(R.id.invite), ActivityInviteFriend.class);
        // The invite link is the server's base URL, /mobile/invite and InvitationCode built from
        // "I" plus the mobile from index 5 on.
        assertEquals(AppHarness.server().baseUrl() + "/mobile/invite?InvitationCode=I" + mobile.substring(5),
                ActivityInviteFriend.shareLink);

        // every entry row opens a screen; these five open their own
        Map<String, Class<?>> screens = new HashMap<String, Class<?>>();
        screens.put("我的出借", MyVestActivity.class);
        screens.put("资金记录", MyDealRecordActivity.class);
        screens.put("我的收益", MyIncomeActivity.class);
        screens.put("安全中心", CertificationSafetyActivity.class);
        screens.put("信息披露", Disclosure.class);
        // Only children tagged with an Integer count as entry rows. checked must reach 5, which
        // proves each mapped title was found on a row.
        ViewGroup rows = (ViewGroup) root.findViewById(R.id.minelay);
        int checked = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (!(row.getTag() instanceof Integer)) continue;
            String title = ((TextView) row.findViewById(R.id.menuname)).getText().toString();
            Intent intent = opened(main, row, screens.containsKey(title) ? screens.get(title) : null);
            if (screens.containsKey(title)) checked++;
            assertTrue(title, intent.getComponent() != null);
        }
        assertEquals(screens.size(), checked);
        opened(main, root.findViewById(R.id.rightView), ActMore.class);
        // The recharge and withdraw screens must both receive the available 5000.00 as the
        // amountAvail extra.
        assertEquals("5000.00", opened(main, root.findViewById(R.id.chong), productBuyChongZ.class)
                .getStringExtra("amountAvail"));
        assertEquals("5000.00", opened(main, root.findViewById(R.id.ti), productBuyTi.class)
                .getStringExtra("amountAvail"));
    }
}
