/*
 * Opens the personal-achievement page in the sharing web screen. It builds a URL that carries the
 * stored mobile number and invitation code, and writes it and the title into
 * WebViewActivityShare's static fields. It then starts that activity, which reads those statics in
 * initData, so they must be set first.
 */
package com.caldatix.webloan.ui.activity;

import android.view.View;

import common.info.AppConfig;

class AchievementClickListener implements View.OnClickListener {
    final ActMore owner;

    AchievementClickListener(ActMore activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        String achievementUrl = "http://app.example/mobile/static/active20160905/personAchievement/active.html?MobilePhone=" + AppConfig.mobile + "&InvitationCode=" + AppConfig.invitationCode + "&OS=android";
        WebViewActivityShare.title = "个人成就";
        WebViewActivityShare.url = achievementUrl;
        owner.transActivity(WebViewActivityShare.class, null);
    }
}
