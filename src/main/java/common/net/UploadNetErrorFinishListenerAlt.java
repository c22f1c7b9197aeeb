package common.net;

import android.app.Activity;

import com.caldatix.webloan.util.ResultCallback;

/**
 * Same as UploadNetErrorFinishListener, used when the reply has no Code; task.context must be an
 * Activity.
 */
class UploadNetErrorFinishListenerAlt implements ResultCallback
{
    final ImageUploadTask task;

    UploadNetErrorFinishListenerAlt(ImageUploadTask paramImageUploadTask)
    {
        this.task = paramImageUploadTask;
    }

    @Override
    public void onResult(String paramString)
    {
        ((Activity)task.context).finish();
    }
}
