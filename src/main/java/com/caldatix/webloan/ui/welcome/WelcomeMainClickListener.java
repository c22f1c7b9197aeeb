/*
 * Click handler that leaves the welcome screen based on the static WelcomeActivity.launchMode.
 * Mode 1 goes through GesturePasswordActivity with type "3" and request code 3. Mode 2 starts
 * MainActivity directly. Both modes then finish the welcome activity, and any other mode makes the
 * click do nothing.
 */
package com.caldatix.webloan.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;

/**
 * 进入主页按钮事件：根据启动模式进入手势密码设置或主页
 */
class WelcomeMainClickListener implements View.OnClickListener {
    WelcomeMainClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (WelcomeActivity.launchMode) {
            case 1:
                bundle = new Bundle();
                bundle.putString("type", "3");
                // This static field is set before the transition starts, so it already names
                // MainActivity when the gesture screen opens.
                GesturePasswordActivity.nextActivityClass = MainActivity.class;
                activity.transActivity(GesturePasswordActivity.class, bundle, 3);
                activity.finish();
                break;
            case 2:
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;

            default:
                break;
        }
    }

    final WelcomeActivity activity;
}
