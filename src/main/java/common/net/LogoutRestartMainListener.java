/*
 * Handles the other action of the 9999 dialog. It closes tracked activities and MainActivity,
 * clears the saved password and loggedIn, and restarts MainActivity for result with request code
 * 1.
 */
package common.net;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ActivityStack;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

import common.info.AppConfig;

class LogoutRestartMainListener implements ResultCallback
{
    final DataRequestTask task;

    LogoutRestartMainListener(DataRequestTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        ActivityStack.finishAll();
        PreferenceStore.getInstance(task.context).saveLastLoginPassword("");
        if (MainActivity.instance != null)
            MainActivity.instance.finish();
        Intent intent = new Intent();
        // Differs from LogoutRestartMainAltListener only in the statics set here: needsLogin false
        // and currentTab 0. Both are set before the new activity starts.
        MainActivity.needsLogin = false;
        intent.setClass(task.context, MainActivity.class);
        MainActivity.currentTab = 0;
        AppConfig.loggedIn = false;
        ((Activity)task.context).startActivityForResult(intent, 1);
    }
}
