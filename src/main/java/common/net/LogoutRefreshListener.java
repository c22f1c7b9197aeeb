/*
 * Logs the user out in place after a 1002 dialog action. It closes tracked activities, forgets the
 * saved password, clears loggedIn and switches the existing MainActivity to its licai_layout tab
 * with a banner reload.
 */
package common.net;

import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ActivityStack;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

import common.info.AppConfig;

class LogoutRefreshListener implements ResultCallback
{
    final DataRequestTask task;

    LogoutRefreshListener(DataRequestTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        ActivityStack.finishAll();
        PreferenceStore.getInstance(task.context).saveLastLoginPassword("");
        AppConfig.loggedIn = false;
        // There is no null check, so MainActivity.instance must still exist when this runs.
        MainActivity.instance.selectTab(R.id.licai_layout);
        MainActivity.instance.financingFragment.getBanner(false, true);
    }
}
