/*
 * Handles the other action of the 9999 dialog after an image upload. It restarts MainActivity the
 * same way UploadLogoutListener does, but with needsLogin true.
 */
package common.net;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ActivityStack;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

import common.info.AppConfig;

class UploadLogoutRestartListener implements ResultCallback
{
    final ImageUploadTask task;

    UploadLogoutRestartListener(ImageUploadTask task)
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
        intent.setClass(task.context, MainActivity.class);
        // The flag is set before the start, so it is already true when the new MainActivity runs.
        // The Context cast below requires an Activity.
        MainActivity.needsLogin = true;
        AppConfig.loggedIn = false;
        ((Activity)task.context).startActivityForResult(intent, 1);
    }
}
