/*
 * Fills the loan tab's application form on the main screen one field at a time and checks each
 * refusal toast in the order the form checks them. It then sends an SMS code, which needs the
 * image code the stub backend issued, and submits first with a wrong code and then with the right
 * one. The stub backend's recorded applications confirm what was sent. Finally the success screen
 * is opened and closed, and the form must come back empty.
 */
package com.caldatix.webloan.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.ActivityLoanSucess;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanFragmentTest {

    /**
     * Sets the text directly, so any watcher on the field sees it as a single paste.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then checks the newest toast immediately; this only suits checks that make no
     * request.
     */
    private static void tap(View root, int id, String toast) {
        root.findViewById(id).performClick();
        assertEquals(toast, AppHarness.latestToast());
    }

    @Test
    public void applicationWithImageAndSmsCodeReachesTheSuccessPageAndClearsTheForm() {
        Backend backend = AppHarness.server().backend;
        AppHarness.resetSession();
        BaseApplication.enabled = false;
        DialogHelper.dismissLoading();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.loan_layout).performClick();
        // Running the pending transaction puts the loan fragment into getFragments; the final copy
        // lets the lambdas below use it.
        main.getFragmentManager().executePendingTransactions();
        LoanFragment loan = null;
        for (Fragment f : main.getFragmentManager().getFragments()) if (f instanceof LoanFragment) loan = (LoanFragment) f;
        LoanFragment form = loan;
        // The image code loads asynchronously. The refresh check compares drawable identity, so
        // any new drawable counts as a new code.
        AppHarness.waitFor("image code", () -> form.imageCodeImage.getDrawable() != null);
        // a tap on the image brings a new one
        Drawable first = form.imageCodeImage.getDrawable();
        form.imageCodeImage.performClick();
        AppHarness.waitFor("new image code", () -> form.imageCodeImage.getDrawable() != first
                && DialogHelper.loadingDialog == null);
        View root = form.getView();

        // the form's own checks, in order
        tap(root, R.id.btn_submit, "请输入借款金额");
        type(root, R.id.loanmoney, "0.125"); // pasted: cut to two decimals, and a leading 0 clears it
        // The pasted value is still refused as an empty amount.
        tap(root, R.id.btn_submit, "请输入借款金额");
        type(root, R.id.loanmoney, "50000");
        tap(root, R.id.btn_submit, "请输入您的真实姓名");
        type(root, R.id.realname, "张三");
        tap(root, R.id.btn_submit, main.getString(R.string.info_mobile_null));
        type(root, R.id.mobile, "1391234");
        tap(root, R.id.btn_submit, main.getString(R.string.info_mobile));
        String mobile = AppHarness.newMobile();
        type(root, R.id.mobile, mobile);
        tap(root, R.id.btn_submit, "请输入短信验证码");
        // Asking for an SMS code while the image code is empty is refused before any request is
        // made.
        tap(root, R.id.winVal, "图片验证码不能为空");

        // the SMS code needs the image code
        type(root, R.id.imagevalidate, backend.lastCaptcha());
        root.findViewById(R.id.winVal).performClick();
        AppHarness.waitForToast("验证码发送成功");
        String sms = backend.lastSmsCode(mobile);
        // Chooses a code that differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(root, R.id.validate, sms.equals("000000") ? "111111" : "000000");
        root.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitForToast("短信验证码错误");

        // The count taken before submitting means exactly one new application must appear.
        int before = backend.loanApplications().size();
        type(root, R.id.validate, sms);
        root.findViewById(R.id.btn_submit).performClick();
        // peek leaves the queued start in place, so getNext on the following line can take it.
        AppHarness.waitFor("success page", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActivityLoanSucess.class.getName(), next.intent.getComponent().getClassName());
        List<Map<String, Object>> applications = backend.loanApplications();
        assertEquals(before + 1, applications.size());
        Map<String, Object> sent = applications.get(applications.size() - 1);
        assertEquals(mobile, sent.get("Mobile"));
        assertEquals("50000", sent.get("LoanAmount"));
        assertEquals("张三", sent.get("RealName"));

        // The success screen is built from the same intent. Its vestL button finishes it, and the
        // cancelled result delivered to main must clear the amount and mobile fields.
        ActivityLoanSucess done = Robolectric.buildActivity(ActivityLoanSucess.class, next.intent).setup().get();
        assertTrue(AppHarness.texts(done).contains("借款申请"));
        done.findViewById(R.id.vestL).performClick();
        assertTrue(done.isFinishing());
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", ((EditText) root.findViewById(R.id.loanmoney)).getText().toString());
        assertEquals("", ((EditText) root.findViewById(R.id.mobile)).getText().toString());
        // Resets the static countdown flag so it does not carry into other tests.
        DialogHelper.countdownActive = false;
    }
}
