package common.net;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

/**
 * Upload confirm for code 7002 when AppConfig.enabled is set. It restarts MainActivity with
 * needsLogin true and closes the caller.
 */
class LogoutCallback implements ResultCallback
{
    final ImageUploadTask task;

    LogoutCallback(ImageUploadTask paramImageUploadTask)
    {
        this.task = paramImageUploadTask;
    }

    @Override
    public void onResult(String paramString)
    {
        Intent localIntent = new Intent();
        MainActivity.needsLogin = true;
        PreferenceStore.getInstance(task.context).saveLastLoginPassword("");
        if (MainActivity.instance != null)
            MainActivity.instance.finish();
        localIntent.setClass(task.context, MainActivity.class);
        ((Activity)task.context).startActivityForResult(localIntent, 1);
        ((Activity)task.context).finish();
    }
}
