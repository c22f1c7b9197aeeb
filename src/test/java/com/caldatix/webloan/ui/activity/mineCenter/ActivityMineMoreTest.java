package com.caldatix.webloan.ui.activity.mineCenter;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.ui.activity.ActMore;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityMineMoreTest {

    @Test
    public void showsTheStateAndOpensEachRowFromTheSettings() {
        String mobile = AppHarness.newMobile();
        String email = "m" + mobile + "@example.com";
        String token = AppHarness.investor(mobile, 0);
        AppHarness.api("S0045", token, "EMail", email);
        AppHarness.api("S0001", null, "Mobile", mobile, "Action", "6");
        AppHarness.api("S0027", token, "EMail", email, "VerifyCode", AppHarness.server().backend.lastEmailCode(email),
                "SMSVerifyCode", AppHarness.server().backend.lastSmsCode(mobile), "TradePassword", AppHarness.TRADE_PASSWORD);
        AppHarness.login(mobile);
        ActMore settings = AppHarness.settingsFromMineTab().get();
        AppHarness.tap(settings, "安全中心");
        ActivityMineMore centre = AppHarness.startedFrom(settings, ActivityMineMore.class).get();

        String shown = AppHarness.texts(centre);
        assertTrue(shown, shown.contains("已认证") && !shown.contains("未认证") && shown.contains("6222 **** **** 2222")
                && shown.contains("m1***@example.com"));
        AppHarness.tap(centre, "邮箱");
        assertEquals("重置邮箱", AppHarness.startedFrom(centre, ActivitySetEmail.class).get().titleManager.getTitle());
        AppHarness.tap(centre, "登录密码");
        AppHarness.startedFrom(centre, ActivityModifyLoginPass.class).get();
        AppHarness.tap(centre, "交易密码");
        assertEquals("重置交易密码", AppHarness.startedFrom(centre, ActivitySetDealPassFirst.class).get().titleManager.getTitle());
        AppHarness.tap(centre, "修改手势密码");
        assertEquals("2", AppHarness.startedFrom(centre, GesturePasswordActivity.class).get().getIntent().getStringExtra("type"));
    }
}
