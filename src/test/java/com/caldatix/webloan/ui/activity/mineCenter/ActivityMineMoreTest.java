package com.caldatix.webloan.ui.activity.mineCenter;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.ui.MainActivity;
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
        MainActivity main = Mine.tab();
        Mine.tap(main, "设置");
        ActMore settings = Mine.follow(main, ActMore.class);
        Mine.tap(settings, "安全中心");
        ActivityMineMore centre = Mine.follow(settings, ActivityMineMore.class);

        String shown = AppHarness.texts(centre);
        assertTrue(shown, shown.contains("已认证") && !shown.contains("未认证") && shown.contains("6222 **** **** 2222")
                && shown.contains("m1***@example.com"));
        Mine.tap(centre, "邮箱");
        assertEquals("重置邮箱", Mine.follow(centre, ActivitySetEmail.class).titleManager.getTitle());
        Mine.tap(centre, "登录密码");
        Mine.follow(centre, ActivityModifyLoginPass.class);
        Mine.tap(centre, "交易密码");
        assertEquals("重置交易密码", Mine.follow(centre, ActivitySetDealPassFirst.class).titleManager.getTitle());
        Mine.tap(centre, "修改手势密码");
        assertEquals("2", Mine.follow(centre, GesturePasswordActivity.class).getIntent().getStringExtra("type"));
    }
}
