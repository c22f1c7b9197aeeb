/*
 * Closes the calling activity when the user confirms the network-error dialog shown for a reply
 * with no Code. task.context must be an Activity.
 */
package common.net;

import android.app.Activity;

import com.caldatix.webloan.util.ResultCallback;

class NetworkErrorFinishListenerAlt implements ResultCallback
{
    final DataRequestTask task;

    NetworkErrorFinishListenerAlt(DataRequestTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(String result)
    {
        ((Activity)task.context).finish();
    }
}
