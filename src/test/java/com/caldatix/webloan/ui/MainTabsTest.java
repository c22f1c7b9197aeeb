package com.caldatix.webloan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.activity.ProductCalculatorActivity;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static MainActivity start() {
        BaseApplication.enabled = false;
        DialogHelper.dismissLoading();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int icon(MainActivity main, int id) {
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
        assertEquals(R.drawable.more_nomal, icon(main, R.id.more_iv));
        main.findViewById(R.id.licai_layout).performClick();
        assertEquals(View.VISIBLE, calculator.getVisibility());
        calculator.performClick();
        assertEquals(ProductCalculatorActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.mine_layout).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
    }

    @Test
    public void moreTabShowsTheLoanFormWithoutSigningIn() {
        AppHarness.server();
        AppHarness.resetSession();
        MainActivity main = start();
        main.findViewById(R.id.more_layout).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(MainActivity.TAB_MORE, MainActivity.currentTab);
        assertTrue(main.loanFragment.isVisible());
        assertFalse(main.financingFragment.isVisible());
        assertEquals(R.drawable.more_nomal, icon(main, R.id.more_iv));
        assertEquals(main.getResources().getColor(R.color.blue1),
                ((TextView) main.findViewById(R.id.more_text)).getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.calu).getVisibility());
        ImageView imageCode = (ImageView) main.loanFragment.getView().findViewById(R.id.imagevalidate_image);
        AppHarness.waitFor("image code", () -> imageCode.getDrawable() != null);
    }
}
