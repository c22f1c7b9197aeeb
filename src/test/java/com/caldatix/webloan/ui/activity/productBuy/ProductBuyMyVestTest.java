/*
 * Opens the user's investment list, taps the first investment and checks its productBuyMyVest
 * detail and agreement link. The test then signs in again so the screen loads the balance, and
 * buys more through S0046. Only the first ListView found in the window is used, and the test waits
 * until its first row is an investment before tapping. The buy runs only after the sign-in result
 * has been handed back, because the balance field is polled for the post-sign-in value.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityRelevantAgreement;
import com.caldatix.webloan.ui.activity.mineCenter.MyVestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.caldatix.webloan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductBuyMyVestTest {

    /**
     * Searches depth-first and returns the first ListView found, or null when the tree holds none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 我的出借 → an investment → its detail (productBuyMyVest) and agreements; signing in again there opens the buy form → S0046. */
    @Test
    public void myInvestmentShowsItsDetailAndBuysMore() {
        String mobile = AppHarness.newMobile();
        String token = AppHarness.investor(mobile, 5000);
        // The 1000 lent into product 1003 both creates the investment that is listed and leaves
        // 4000 to spend.
        AppHarness.api("S0046", token, "Id", "1003", "Amount", "1000", "Type", "0", "TradePassword", AppHarness.TRADE_PASSWORD);
        AppHarness.login(mobile);
        MyVestActivity vests = Robolectric.buildActivity(MyVestActivity.class).setup().get();
        // Letting 200 ms of main-looper time pass lets the list screen send its S0017 request
        // before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = listIn(vests.getWindow().getDecorView());
        AppHarness.waitFor("S0017 investments", () -> list.getCount() > 0 && list.getItemAtPosition(0) instanceof MyVestEntity);
        // Tapping row 0 opens the only investment this user has.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));

        productBuyMyVest mine = AppHarness.startedFrom(vests, productBuyMyVest.class).get();
        assertEquals("年年丰", text(mine, R.id.peroid));
        assertEquals("第1期", text(mine, R.id.SubName));
        assertEquals("11.00%", text(mine, R.id.guowangnianhuasylv));
        assertEquals(10, text(mine, R.id.interestAccrualDate).length());
        mine.findViewById(R.id.rightView).performClick();
        assertEquals(ActivityRelevantAgreement.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // Signing in starts another screen from the login activity; the next two lines hand that
        // screen's OK result back to it.
        LoginActivity login = AppHarness.login(mobile);
        Intent gesture = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(gesture, Activity.RESULT_OK, null);
        // The screen shows the S0041 balance only after that sign-in, and 5000 less 1000 gives
        // 4000.00元.
        AppHarness.waitFor("S0041 balance", () -> text(mine, R.id.availVest).equals("4000.00元"));
        EditText amount = (EditText) mine.findViewById(R.id.vestMoney);
        amount.setText(".");
        // An unparseable "." gives 0元 rather than an error.
        assertEquals("0元", text(mine, R.id.Vestwin));
        amount.setText("1000");
        // 1000 at 11.00% gives 110.00元.
        assertEquals("110.00元", text(mine, R.id.Vestwin));
        mine.findViewById(R.id.vestL).performClick();
        // With the password field empty, the six-character rule refuses the buy.
        assertEquals("密码不能为空，密码长度为6位", AppHarness.latestToast());
        ((EditText) mine.findViewById(R.id.password)).setText(AppHarness.TRADE_PASSWORD);
        mine.findViewById(R.id.vestL).performClick();
        AppHarness.waitFor("S0046", mine::isFinishing);
        String done = AppHarness.texts(AppHarness.startedFrom(mine, productBuySucess.class).get());
        assertTrue(done, done.contains("出借金额：1000元") && done.contains("预期年化收益率：11.00%"));
        // 4000 less the 1000 just lent leaves 3000.00.
        assertEquals("3000.00", AppHarness.api("S0041", common.info.AppConfig.userToken).getJSONObject("Body").getString("Balance"));
    }
}
