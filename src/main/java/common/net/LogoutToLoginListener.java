/*
 * Handles one action of the 1002 dialog. It closes tracked activities, clears the saved password
 * and loggedIn, and resets the existing MainActivity to its licai_layout tab with a banner reload.
 * It then opens LoginActivity.
 */
package common.net;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ActivityStack;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

import common.info.AppConfig;

class LogoutToLoginListener implements ResultCallback
{
    final DataRequestTask task;

    LogoutToLoginListener(DataRequestTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        ActivityStack.finishAll();
        PreferenceStore.getInstance(task.context).saveLastLoginPassword("");

        Intent intent = new Intent();
        intent.setClass(task.context, LoginActivity.class);
        AppConfig.loggedIn = false;
        // MainActivity.instance is used without a null check. The tab switch and banner reload
        // happen before LoginActivity starts.
        MainActivity.instance.selectTab(R.id.licai_layout);
        MainActivity.instance.financingFragment.getBanner(false, true);
        ((Activity)task.context).startActivity(intent);
    }
}
