/*
 * Covers the help, about and feedback screens, reached from the mine tab and from the settings.
 * Each test first signs in a freshly registered user. Help must show BaseApplication.helpText
 * unchanged and scroll to a searched keyword. About must show its text and the package's version
 * name. Feedback is validated, confirmed in a dialog and then checked against the fake backend's
 * list of received feedback.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.activity.ActMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.caldatix.webloan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Help, about and feedback, reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private static void signIn() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
    }

    @Test
    public void helpShowsTheRawTextAndSearchScrollsToTheKeyword() {
        signIn();
        activityMoreHelp help = AppHarness.openFromMineTab("帮助", activityMoreHelp.class);
        TextView text = (TextView) help.findViewById(R.id.bottomText);
        assertEquals(BaseApplication.helpText, text.getText().toString());
        assertTrue(text.getText().toString().contains("如何注册"));
        ScrollView scroll = (ScrollView) help.findViewById(R.id.scrollView1);
        EditText search = (EditText) help.findViewById(R.id.search);

        help.findViewById(R.id.winVal).performClick();
        AppHarness.waitForToast("请输入搜索关键字");
        // An empty search only shows a toast and leaves the view scrolled to the top.
        assertEquals(0, scroll.getScrollY());

        search.setText("提现多久到账");
        help.findViewById(R.id.winVal).performClick();
        // A keyword later in the text scrolls down. Searching "如何注册", which the text is known to
        // contain, must then give a smaller offset, so each search moves back as well as forward.
        int down = scroll.getScrollY();
        assertTrue("scrolled to the keyword: " + down, down > 0);
        search.setText("如何注册");
        help.findViewById(R.id.winVal).performClick();
        assertTrue(scroll.getScrollY() < down);
    }

    @Test
    public void aboutShowsTheTextAndVersion() throws Exception {
        signIn();
        activityMoreAbout about = AppHarness.openFromMineTab("关于我们", activityMoreAbout.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.titleView)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.aboutText)).getText().toString().contains("客服电话：4000000000"));
        // The version is read from the package manager, so the label follows whatever versionName
        // the build has.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本号" + version, ((TextView) about.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void feedbackIsCheckedConfirmedAndSent() {
        signIn();
        ActMore settings = AppHarness.settingsFromMineTab().get();
        settings.findViewById(R.id.btn_feedback).performClick();
        activityMoreFeedBack feedback = AppHarness.startedFrom(settings, activityMoreFeedBack.class).get();

        feedback.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitForToast("请输入您的宝贵意见");
        // No confirmation dialog opens while the advice is empty.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // nanoTime makes the advice unique, so the last entry the backend received can be matched
        // to this test.
        String advice = "希望增加更多短期产品" + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.edit_advice_view)).setText(advice);
        ((EditText) feedback.findViewById(R.id.edit_telephone_email)).setText("fb@example.com");
        feedback.findViewById(R.id.btn_submit).performClick();
        // A filled form asks for confirmation before sending anything.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认提交反馈吗？", org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitForToast("反馈信息提交成功！");
        List<String[]> received = AppHarness.server().backend.feedbackReceived();
        // The newest entry is last, with the advice at index 0 and the contact at index 1.
        String[] last = received.get(received.size() - 1);
        assertEquals(advice, last[0]);
        assertEquals("fb@example.com", last[1]);
    }
}
