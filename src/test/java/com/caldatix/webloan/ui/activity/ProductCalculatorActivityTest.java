/*
 * Opens the loan calculator from a signed-out main screen, then checks its input rules and one
 * computed result. Each row of the refused table sets month, rate and amount, submits, and expects
 * the toast for the rule that row breaks. The rows are ordered so that each breaks only the next
 * check in turn. After a repayment mode is picked, a valid amount goes to S0031 and the four
 * result fields are read.
 */
package com.caldatix.webloan.ui.activity;

import android.widget.EditText;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.caldatix.webloan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductCalculatorActivityTest {

    /** The main screen's calculator button → its input checks each refused → a mode from the dialog → S0031 figures. */
    @Test
    public void calculatorChecksItsInputThenComputes() {
        AppHarness.server();
        // Clears any session left by other tests, so the main screen starts signed out.
        AppHarness.resetSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.calu).performClick();
        ProductCalculatorActivity calc = AppHarness.startedFrom(main, ProductCalculatorActivity.class).get();

        EditText month = (EditText) calc.findViewById(R.id.edit_month_view);
        EditText rate = (EditText) calc.findViewById(R.id.edit_rate_view);
        EditText money = (EditText) calc.findViewById(R.id.edit_loan_money_view);
        // Inserting the whole string at once, as a paste would, shows the filter trimming to 7
        // integer digits and 2 decimals: 12345678.999 becomes 1234567.99.
        money.getText().insert(0, "12345678.999"); // pasted: too many digits on both sides of the point
        assertEquals("1234567.99", money.getText().toString());
        // Each row holds month, rate, amount and the expected toast. 0.3 is under the 0.5 floor,
        // "1." has no digit after the point, and 50 is under 100.
        String[][] refused = {{"", "", "", "请输入借款期限"}, {"0", "", "", "借款期限需大于0"},
                {"12", "", "", "请输入年利率"}, {"12", "0.3", "", "年利率不能小于0.5%"},
                {"12", "10", "", "请输入预出借金额"}, {"12", "10", "1.", "请输入合法的预出借金额"},
                {"12", "10", "50", "预出借金额不得低于100元"}};
        for (String[] c : refused) {
            month.setText(c[0]);
            rate.setText(c[1]);
            money.setText(c[2]);
            calc.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[3], AppHarness.latestToast());
        }

        calc.findViewById(R.id.text_mode_view).performClick();
        // Item 1 of the mode dialog is the mode labelled 到期返本付息.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("到期返本付息", text(calc, R.id.text_mode_view));
        money.setText("10000");
        calc.findViewById(R.id.btn_submit).performClick();
        // The result has arrived once the total repayment field gets its currency prefix.
        AppHarness.waitFor("S0031", () -> text(calc, R.id.text_repayTotalMoney_view).startsWith("￥"));
        assertEquals("￥10000.00元", text(calc, R.id.text_totalMoney_view));
        // Month 12 and rate 10 stay set from the last refused row. So 10000 at 10% for 12 months
        // gives 1000.00 in interest and 11000.00 repaid in all.
        assertEquals("￥1000.00元", text(calc, R.id.text_interest_view));
        assertEquals("￥0.00元", text(calc, R.id.text_view_reward));
        assertEquals("￥11000.00元", text(calc, R.id.text_repayTotalMoney_view));
    }
}
