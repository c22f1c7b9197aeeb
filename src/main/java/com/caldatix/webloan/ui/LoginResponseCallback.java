/*
 * Handles a successful login reply: it copies the user's fields into AppConfig, marks the user
 * logged in, and saves the mobile and password. It then opens the gesture password screen with
 * type "1" and request code 1 and finishes any open gesture, welcome or logo screens. Finally it
 * records the login event and, if a push device token exists that is not yet bound, sends service
 * S0049 with a PushBindCallback.
 */
package com.caldatix.webloan.ui;

import android.os.Bundle;

import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.ui.welcome.LogoActivity;
import com.caldatix.webloan.ui.welcome.WelcomeActivity;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.PreferenceStore;
import com.umeng.message.UmengRegistrar;

import common.info.AppConfig;
import common.net.RequestLauncher;
import common.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per login attempt; it holds the typed password because the reply doesn't carry it.
 */
class LoginResponseCallback implements ResultCallback {
    final LoginActivity loginActivity;
    private final String passwordText;

    LoginResponseCallback(LoginActivity loginActivity, String passwordText) {
        this.loginActivity = loginActivity;
        this.passwordText = passwordText;
    }

    @Override
    public void onSuccess(HashMap<String, Object> ret) {
        AppConfig.userToken = (String) ret.get("UserToken");
        AppConfig.setRawToken((String) ret.get("KeyCode"));
        AppConfig.bankCard = (String) ret.get("BankCard");
        AppConfig.bankCode = (String) ret.get("BankCode");
        AppConfig.mobile = (String) ret.get("Mobile");
        AppConfig.email = (String) ret.get("EMail");
        AppConfig.userName = (String) ret.get("UserName");
        AppConfig.invitationCode = (String) ret.get("InvitationCode");
        AppConfig.invitationCodeUrl = (String) ret.get("InvitationCodeUrl");
        AppConfig.realName = (String) ret.get("RealName");
        // These flags are true only for the string "1"; any other value gives false, and a missing
        // key throws a NullPointerException because equals is called on null.
        AppConfig.hasCrm = ((String) ret.get("HasCRM")).equals("1");
        AppConfig.statusActive = ((String) ret.get("Status")).equals("1");
        AppConfig.oldUser = ((String) ret.get("Old")).equals("1");
        AppConfig.hasFuyou = ((String) ret.get("HasFuyou")).equals("1");
        AppConfig.hasTradePassword = ((String) ret.get("HasTradePassword")).equals("1");
        AppConfig.hasRealNameVerify = ((String) ret.get("HasRealnameVerify")).equals("1");
        // Set before the gesture screen opens, so screens started from here see a logged-in user.
        AppConfig.loggedIn = true;
        loginActivity.showMessage("登录成功");
        // Closes an older gesture screen so only the one opened below remains.
        if(GesturePasswordActivity.instance != null){
            GesturePasswordActivity.instance.finish();
        }
        Bundle args = new Bundle();
        args.putString("type","1");//跳转到手势登录页面
        PreferenceStore.getInstance(loginActivity.mContext).saveLastLoginName(AppConfig.mobile);
        PreferenceStore.getInstance(loginActivity.mContext).saveLastLoginPassword(passwordText);
        AppConfig.headImg = (String) ret.get("HeadImg");
        // Request code 1 brings the result back to LoginActivity.onActivityResult, which calls
        // finishAfterLogin.
        loginActivity.transActivity(GesturePasswordActivity.class, args, 1);
        if(WelcomeActivity.instance != null) {
            WelcomeActivity.instance.finish();
        }
        if(LogoActivity.instance != null) {
            LogoActivity.instance.finish();
        }

        Map<String, String> content = new HashMap<String, String>();

        content.put("UserID",AppConfig.mobile);
        loginActivity.onEventCount(TrackEvent.UserLogin,content);
        //登录成功之后，更新push deviceToken
        String deviceToken = UmengRegistrar.getRegistrationId(loginActivity.mContext);
        // The bind is sent only with a non-null token and while pushTokenBound is false;
        // PushBindCallback sets that flag on success, so later logins skip the request.
        if (null != deviceToken && !AppConfig.pushTokenBound) {//如果 deviceToken不为空 则去更新push系统
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("ServiceId", "S0049");
            params.put("DeviceToken", deviceToken);
            params.put("Mobile", AppConfig.mobile);
            PushBindCallback callback = new PushBindCallback(this);
            RequestLauncher.send(loginActivity.mContext, params, callback, false);
        }
    }
}
