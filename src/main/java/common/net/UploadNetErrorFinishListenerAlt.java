/*
 * Closes the uploading activity when the user confirms the network-error dialog shown for an
 * upload reply with no Code. task.context must be an Activity.
 */
package common.net;

import android.app.Activity;

import com.caldatix.webloan.util.ResultCallback;

class UploadNetErrorFinishListenerAlt implements ResultCallback
{
    final ImageUploadTask task;

    UploadNetErrorFinishListenerAlt(ImageUploadTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        ((Activity)task.context).finish();
    }
}
