/*
 * Checks MainActivity's tab bar: the calculator button shows only on the home tab, and the mine
 * and more tabs send a guest to LoginActivity while a signed-in user gets ActMore. Each test
 * builds the screen through start(), which resets static state that other tests may have left set.
 */
package com.caldatix.webloan.ui;

import android.view.View;
import android.widget.ImageView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.activity.ActMore;
import com.caldatix.webloan.ui.activity.ProductCalculatorActivity;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static MainActivity start() {
        // Static flags and the loading dialog outlive each activity, so both are reset before
        // every build.
        BaseApplication.enabled = false;
        DialogHelper.dismissLoading();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int icon(MainActivity main, int id) {
        // Reads the resource id the ImageView's drawable was created from, which shows which icon
        // variant is displayed.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void calculatorStaysOnTheHomeTabAndAGuestIsAskedToSignIn() {
        AppHarness.server();
        AppHarness.resetSession();
        MainActivity main = start();
        View calculator = main.findViewById(R.id.calu);
        assertEquals(View.VISIBLE, calculator.getVisibility());
        main.findViewById(R.id.sanbiao_layout).performClick();
        assertEquals(View.GONE, calculator.getVisibility());
        // The more tab's icon stays in its normal state while another tab is selected.
        assertEquals(R.drawable.more_nomal, icon(main, R.id.more_iv));
        main.findViewById(R.id.licai_layout).performClick();
        assertEquals(View.VISIBLE, calculator.getVisibility());
        calculator.performClick();
        assertEquals(ProductCalculatorActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        for (int tab : new int[] {R.id.mine_layout, R.id.more_layout}) {
            main.findViewById(tab).performClick();
            // Both tabs must start the sign-in screen for a result with request code 1 instead of
            // opening themselves.
            ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(1, login.requestCode);
        }
    }

    @Test
    public void moreTabOpensTheMoreScreenForASignedInUser() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        MainActivity main = start();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the screens the sign-in opened
        main.findViewById(R.id.more_layout).performClick();
        assertEquals(ActMore.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening ActMore leaves the selected tab on financing, and the loan fragment, never
        // shown, is still unbuilt.
        assertEquals(MainActivity.TAB_FINANCING, MainActivity.currentTab);
        assertNull(main.loanFragment);
        assertEquals(R.drawable.financing_select, icon(main, R.id.licai_iv));
        // The loading dialog is static and would otherwise still be held when the next test
        // starts.
        DialogHelper.dismissLoading();
    }
}
