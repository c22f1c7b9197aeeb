package common.net;

import android.app.Activity;

import com.caldatix.webloan.util.ResultCallback;

/**
 * Confirm button of the network-error dialog. It closes the activity, so task.context must be an
 * Activity.
 */
class NetworkErrorFinishListener implements ResultCallback
{
    final DataRequestTask task;

	NetworkErrorFinishListener(DataRequestTask paramDataRequestTask)
    {
        this.task = paramDataRequestTask;
    }

    @Override
    public void onResult(String paramString)
    {
        ((Activity)task.context).finish();
    }
}
