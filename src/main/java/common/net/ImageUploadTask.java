/*
 * Sends an image upload as a multipart post on a background thread, then maps the reply's Code to
 * UI work on the main thread. It works like DataRequestTask but without encryption. doInBackground
 * passes the first ParamsProvider to uploadImage, which adds common parameters to the provider's
 * object params and posts them together with its string params. onPostExecute hands the parsed
 * ResponseInfo to handleResponse. handleResponse is a single if-else chain in which every branch
 * except 0001 success, 7002 with AppConfig.autoLoggingIn, and 7003 calls finishRequest.
 */
package common.net;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.ui.fragment.FinancingFragment;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.info.AppConfig;
import common.info.ResponseInfo;
import common.dispatch.Listener;

import java.util.Arrays;
import java.util.HashMap;

/**
 * description: 图片上传请求任务
 */
public class ImageUploadTask extends AsyncTask
{
    /**
     * Separate from DataRequestTask.pendingCallback. A successful upload leaves it set until some
     * later finishRequest.
     */
    public static Listener pendingCallback;
    /**
     * Used for dialogs and toasts, and the listeners cast it to Activity, so it must be an
     * Activity.
     */
    Context context;
    /**
     * Receives Body only when Code is 0001.
     */
    ResultCallback listener;

    protected ResponseInfo uploadImage(ParamsProvider... paramsProviders)
    {
        ResponseInfo returnInfo = null;
        try
        {
            // Only the first provider is read. An empty array throws here; the catch below handles
            // it and the method returns null.
            ParamsProvider paramsProvider = paramsProviders[0];
            HashMap<String, Object> objectParams = paramsProvider.getObjectParams();
            // Common parameters go into the object map only. The string map from getStringParams
            // is sent exactly as given.
            AppConfig.putCommonParams(objectParams);
            String returnedStr = UploadUtil.postMultipart(AppConfig.serverUrl + "/mobile/uploadImg", objectParams, paramsProvider.getStringParams());
            // An empty reply returns null, which handleResponse reports as a network problem. Any
            // exception in this method is logged and also produces null.
            if (CommonUtils.isEmpty(returnedStr))
                return null;
            returnInfo = JSON.parseObject(returnedStr, ResponseInfo.class);
            if (returnInfo != null)
                AppConfig.logMap(returnInfo);
        } catch (Exception e)
        {
            CommonUtils.logWarning("Response Exception = " + e.toString());
        }
        return returnInfo;
    }

    /**
     * Called on the UI thread with the progress values after a call to {@link #publishProgress(Object[])}
     * is done in {@link #doInBackground}.
     *
     * @param values The progress values, given in the order they were published.
     */
    @Override
    protected void onProgressUpdate(Object... values)
    {
        updateProgress((Integer[]) values);
    }

    /**
     * This method runs on a background thread,So we can do anything here except touching the UI
     */
    @Override
    protected Object doInBackground(Object... paramsProvider)
    {
        // An argument that is not a ParamsProvider makes Arrays.copyOf throw ArrayStoreException
        // here, outside uploadImage's catch.
        return uploadImage(Arrays.copyOf(paramsProvider, paramsProvider.length, ParamsProvider[].class));
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleResponse((ResponseInfo) result);
    }

    protected void updateProgress(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    public ImageUploadTask(Context context, ResultCallback listener)
    {
        this.context = context;
        this.listener = listener;
    }

    protected void handleResponse(ResponseInfo responseInfo)
    {
        super.onPostExecute(responseInfo);
        // Unlike DataRequestTask, the null-response branch never dismisses loading a second time.
        // The indicator therefore stays up whenever FinancingFragment.bannerRequested is true.
        if (!FinancingFragment.bannerRequested)
            DialogHelper.dismissLoading();
        if (responseInfo == null)
        {
            if (BaseApplication.enabled)
            {
                CommonUtils.showConfirm(context, "请查看您的网络状况是否正常！", new UploadNetErrorFinishListener(this));
            } else
            {
                Toast toast = Toast.makeText(context, "请查看您的网络状况是否正常！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                RequestLauncher.cancelAll();
            }
            finishRequest();
            return;
        }
        String errorCode = responseInfo.Code;
        // A reply with no Code is handled like a network failure, but other requests are not
        // cancelled.
        if (errorCode == null)
        {
            if (BaseApplication.enabled)
                CommonUtils.showConfirm(context, "请查看您的网络状况是否正常！", new UploadNetErrorFinishListenerAlt(this));
            else
            {
                Toast toast = Toast.makeText(context, "请查看您的网络状况是否正常！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            finishRequest();
            return;
        }
        final String serviceId = responseInfo.ServiceId;
        // 请求成功
        if (errorCode.equals("0001"))
            try
            {
                HashMap body = responseInfo.Body;
                AppConfig.logMap(body);
                // On success, pendingCallback is neither fired nor cleared. Only an exception from
                // onSuccess leads to finishRequest.
                listener.onSuccess(body);
            } catch (Exception e)
            {
                CommonUtils.logWarning("body Exception = " + e.toString());
                finishRequest();
            }

        else if (errorCode.equals("0000"))
        {
            String strMsg = responseInfo.Message;
            // finishRequest runs first. ServiceId S0048 suppresses the message; a null ServiceId
            // still shows it.
            finishRequest();
            if ((serviceId == null) || (!serviceId.equals("S0048")))
                CommonUtils.showMessage(context, strMsg);
        } else if (errorCode.equals("1002"))
        {
            // Unlike DataRequestTask, code 1002 here keeps AppConfig.userToken and shows a fixed
            // message instead of a dialog.
            CommonUtils.showMessage(context, "登录超时，请重新登录");
            finishRequest();
        } else if (errorCode.equals("9999"))
        {
            // The token is cleared before the dialog appears, and finishRequest runs without
            // waiting for the user's choice.
            AppConfig.userToken = null;
            String errorMsg = responseInfo.Message;
            CommonUtils.showDualActionDialog(context, "", errorMsg, "重新登录", "忽略", new UploadLogoutListener(this), new UploadLogoutRestartListener(this));
            finishRequest();
        } else if (errorCode.equals("7002"))
        {
            String errorMsgTimeout = responseInfo.Message;
            // With AppConfig.autoLoggingIn, finishRequest is not called here.
            if (AppConfig.autoLoggingIn)
                CommonUtils.showConfirmDialog(context, errorMsgTimeout, new LogoutCallback(this), false);
            else
            {
                CommonUtils.showMessage(context, errorMsgTimeout);
                finishRequest();
            }
        } else if (errorCode.equals("7003"))
        {
            String msg7003 = responseInfo.Message;
            // finishRequest is not called on this branch. RetryCallback receives both the task and
            // the message.
            CommonUtils.showConfirmDialog(context, msg7003, new RetryCallback(this, msg7003), false);
        } else
        {
            String message = responseInfo.Message;
            CommonUtils.logMessage("message = " + message);
            CommonUtils.showMessage(context, message);
            finishRequest();
        }
    }

    /**
     * 重新设置令牌并通知等待中的监听器
     */
    final void finishRequest()
    {
        // The current rawToken is passed back through AppConfig.setRawToken unchanged; this step
        // is skipped when it is null.
        if (AppConfig.rawToken != null)
            AppConfig.setRawToken(AppConfig.rawToken);
        if (pendingCallback != null)
        {
            // Because the field is cleared after onEvent, any callback set during onEvent is also
            // wiped. A second finishRequest therefore fires nothing.
            pendingCallback.onEvent();
            pendingCallback = null;
        }
    }
}
