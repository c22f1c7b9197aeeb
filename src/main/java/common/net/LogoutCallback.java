/*
 * Sends the user back to a fresh MainActivity after an upload reply that needs a new login, first
 * saving an empty last-login password.
 */
package common.net;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.ResultCallback;

/**
 * Upload confirm for code 7002 when AppConfig.autoLoggingIn is set. It restarts MainActivity with
 * needsLogin true and closes the caller.
 */
class LogoutCallback implements ResultCallback
{
    final ImageUploadTask task;

    LogoutCallback(ImageUploadTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        Intent intent = new Intent();
        MainActivity.needsLogin = true;
        PreferenceStore.getInstance(task.context).saveLastLoginPassword("");
        // MainActivity.instance is null when no main screen is open; otherwise the old screen is
        // closed, so only the new one remains.
        if (MainActivity.instance != null)
            MainActivity.instance.finish();
        // task.context must be an Activity; the casts that follow throw ClassCastException for any
        // other Context.
        intent.setClass(task.context, MainActivity.class);
        ((Activity)task.context).startActivityForResult(intent, 1);
        ((Activity)task.context).finish();
    }
}
