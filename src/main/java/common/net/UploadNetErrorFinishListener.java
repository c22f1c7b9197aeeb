/*
 * Closes the uploading activity when the user confirms the network-error dialog shown for a null
 * upload response. task.context must be an Activity.
 */
package common.net;

import android.app.Activity;

import com.caldatix.webloan.util.ResultCallback;

class UploadNetErrorFinishListener implements ResultCallback
{
    final ImageUploadTask task;

    UploadNetErrorFinishListener(ImageUploadTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        ((Activity)task.context).finish();
    }
}
