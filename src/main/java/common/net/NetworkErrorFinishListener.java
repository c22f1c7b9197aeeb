/*
 * Closes the activity that launched the request when the user confirms the network-error dialog
 * shown for a null response. task.context must be an Activity.
 */
package common.net;

import android.app.Activity;

import com.caldatix.webloan.util.ResultCallback;

class NetworkErrorFinishListener implements ResultCallback
{
    final DataRequestTask task;

	NetworkErrorFinishListener(DataRequestTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        ((Activity)task.context).finish();
    }
}
