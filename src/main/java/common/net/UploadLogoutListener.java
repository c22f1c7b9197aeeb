package common.net;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ActivityStack;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

import common.info.AppConfig;

/**
 * Upload button for code 9999. It closes all activities and MainActivity, clears the saved
 * password, and restarts MainActivity with needsLogin false.
 */
class UploadLogoutListener implements ResultCallback
{
    final ImageUploadTask task;

    UploadLogoutListener(ImageUploadTask paramImageUploadTask)
    {
        this.task = paramImageUploadTask;
    }

    @Override
    public void onResult(String paramString)
    {
        ActivityStack.finishAll();
        PreferenceStore.getInstance(task.context).saveLastLoginPassword("");

        if (MainActivity.instance != null)
            MainActivity.instance.finish();
        Intent localIntent = new Intent();
        MainActivity.needsLogin = false;
        localIntent.setClass(task.context, MainActivity.class);
        AppConfig.debugMode = false;
        ((Activity)task.context).startActivityForResult(localIntent, 1);
    }
}
