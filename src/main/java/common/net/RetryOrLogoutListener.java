package common.net;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

import common.info.AppConfig;

/**
 * Confirm for code 7003. With AppConfig.autoLoggingIn it restarts MainActivity with needsLogin false and
 * closes the caller. Otherwise it shows the saved message and only then runs finishRequest.
 */
class RetryOrLogoutListener implements ResultCallback
{
    final DataRequestTask task;
    /**
     * Kept so the message can be shown again on the path where AppConfig.autoLoggingIn is false.
     */
    private final String errorMsg;

    RetryOrLogoutListener(DataRequestTask task, String msg7003)
    {
        this.task = task;
        this.errorMsg = msg7003;
    }

    @Override
    public void onResult(String result)
    {
        if(AppConfig.autoLoggingIn){
        	Intent intent = new Intent();
            MainActivity.needsLogin = false;
            PreferenceStore.getInstance(task.context).saveLastLoginPassword("");
            if (MainActivity.instance != null)
                MainActivity.instance.finish();
            intent.setClass(task.context, MainActivity.class);
           ((Activity)task.context).startActivityForResult(intent, 1);
            ((Activity)task.context).finish();
        }else {
        	CommonUtils.showMessage(task.context, this.errorMsg);
        	task.finishRequest();
		}
    }
}
