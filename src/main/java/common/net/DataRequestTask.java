/*
 * Runs one JSON request against the server's mobile data endpoint on a background thread, then
 * turns the reply's Code into UI work on the main thread. doInBackground hands the first HashMap
 * to requestData. requestData adds common parameters, optionally wraps the payload in an encrypted
 * envelope, posts it and parses a ResponseInfo. onPostExecute passes that result to
 * handleResponse, which either delivers Body to the ResultCallback or shows a message or dialog.
 * Most branches end in finishRequest, which fires the static pendingCallback at most once and then
 * clears it.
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

import common.crypto.CryptoUtils;
import common.info.AppConfig;
import common.info.ResponseInfo;
import common.dispatch.Listener;

import java.util.Arrays;
import java.util.HashMap;

/**
 * description: 通用数据请求任务，可选择对请求与响应数据加解密
 */
public class DataRequestTask extends AsyncTask
{
    /**
     * Public and static, so every DataRequestTask shares one value. This class only fires it (in
     * finishRequest) or drops it (on success) and then clears it.
     */
    public static Listener pendingCallback;
    /**
     * Used for dialogs, toasts and preferences. The dialog listeners cast it to Activity, so it
     * must be one.
     */
    Context context;
    /**
     * Receives Body only when Code is 0001.
     */
    ResultCallback listener;
    /**
     * Selects both the encrypted request envelope and decryption of the reply's Data field. It is
     * also passed on to AppConfig.putCommonParams.
     */
    boolean supportsEncryption;

    public DataRequestTask(Context ctx, ResultCallback cb, boolean encrypted)
    {
        context = ctx;
        listener = cb;
        supportsEncryption = encrypted;
    }

    protected ResponseInfo requestData(HashMap<String, Object>... dataArr)
    {
        ResponseInfo responseInfo = null;
        try
        {
            // Only the first map is read, and the caller's map is changed in place. An empty array
            // throws here; the outer catch handles it and the method returns null.
            final HashMap<String, Object> params = dataArr[0];
            AppConfig.putCommonParams(params, this.supportsEncryption);
            String body = "";
            if (this.supportsEncryption)
            {
                // 加密模式：参数整体加密后放入Data，与ServiceId、UserToken一起提交
                final String serviceName = (String) params.get("ServiceId");
                // ServiceId travels in the outer envelope, so it is removed before the remaining
                // parameters are serialized and encrypted. The caller's map loses the key.
                params.remove("ServiceId");
                body = JSON.toJSONString(params);
                CommonUtils.logMessage("Upload Data = " + body);
                try
                {
                    String encrypted = CryptoUtils.encrypt(body, AppConfig.KEY_REPORT);
                    HashMap envelope = new HashMap();
                    envelope.put("ServiceId", serviceName);
                    // UserToken is added to the envelope only when it is non-empty.
                    if (!CommonUtils.isEmpty(AppConfig.userToken))
                    {
                        envelope.put("UserToken", AppConfig.userToken);
                    }
                    envelope.put("Data", encrypted);
                    body = JSON.toJSONString(envelope);
                } catch (Exception e)
                {
                    CommonUtils.logWarning("doInBackground Exception = " + e.toString());
                    // After this, the post below still runs, with a null body.
                    body = null;
                }
            } else
            {
                body = JSON.toJSONString(params);
            }
            String uploadUrl = AppConfig.serverUrl + "/mobile/mobiledata/";
            String reply = HttpHelper.getInstance().postString(uploadUrl, body);
            // An empty reply returns null, which handleResponse reports as a network problem.
            if (CommonUtils.isEmpty(reply))
                return null;
            if (this.supportsEncryption)
            {
                // In encrypted mode the reply is an outer JSON object, and its Data string carries
                // the ResponseInfo JSON to decrypt.
                String data = (String) JSON.parseObject(reply, HashMap.class).get("Data");
                try
                {
                    String decryptStr = CryptoUtils.decrypt(data, AppConfig.KEY_REPORT);
                    CommonUtils.logMessage("plain data = " + decryptStr);
                    // A null decrypt result falls back to the raw Data string. A decrypt exception
                    // leaves reply as the whole outer JSON, which is then parsed as
                    // ResponseInfo.
                    if (decryptStr == null)
                        decryptStr = data;
                    CommonUtils.logMessage("Response Data = " + decryptStr);
                    reply = decryptStr;
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // Any exception anywhere in this method is logged by the outer catch and leaves
            // responseInfo null.
            responseInfo = JSON.parseObject(reply, ResponseInfo.class);
            if (responseInfo != null)
                AppConfig.logMap(responseInfo);
        } catch (Exception e)
        {
            CommonUtils.logWarning("Response Exception = " + e.toString());
        }
        return responseInfo;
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
        // The cast works only when the published values arrive as an actual Integer array.
        // updateProgress then reaches AsyncTask's default onProgressUpdate, which does nothing.
        updateProgress((Integer[]) values);
    }

    /**
     * This method runs on a background thread,So we can do anything here except touching the UI
     */
    @Override
    protected Object doInBackground(Object... dataArr)
    {
        // Arrays.copyOf retypes the arguments to HashMap[]. An argument that is not a HashMap
        // raises ArrayStoreException here, outside requestData's catch.
        return requestData(Arrays.copyOf(dataArr, dataArr.length, HashMap[].class));
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // The result is whatever requestData returned, which may be null.
        handleResponse((ResponseInfo) result);
    }

    protected void updateProgress(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    /**
     * Runs on the UI thread and branches on Code. Every path calls finishRequest except 0001
     * success, 7003, and 7002 with AppConfig.autoLoggingIn.
     */
    protected void handleResponse(ResponseInfo responseInfo)
    {
        super.onPostExecute(responseInfo);
        CommonUtils.logMessage("FinancingFragment.isgetbanner=>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + FinancingFragment.bannerRequested);
        // While FinancingFragment.bannerRequested is true, the loading indicator stays up. The one
        // exception is the null-response branch without BaseApplication.enabled, which dismisses
        // it anyway.
        if (!FinancingFragment.bannerRequested)
            DialogHelper.dismissLoading();
        // A null response covers an empty reply, a parse failure or any exception in requestData.
        // With BaseApplication.enabled, the confirm's listener finishes the calling activity.
        // Otherwise a centered toast is shown and all launched requests are cancelled.
        if (responseInfo == null)
        {
            if (BaseApplication.enabled)
            {
                CommonUtils.showConfirm(context, "请查看您的网络状况是否正常！", new NetworkErrorFinishListener(this));
            } else
            {
                Toast toast = Toast.makeText(context, "请查看您的网络状况是否正常！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                RequestLauncher.cancelAll();
                DialogHelper.dismissLoading();
            }
            finishRequest();
            return;
        }
        String errorCode = responseInfo.Code;
        // A parsed reply with no Code is handled like a network failure, except that no other
        // requests are cancelled.
        if (errorCode == null)
        {
            if (BaseApplication.enabled)
                CommonUtils.showConfirm(context, "请查看您的网络状况是否正常！", new NetworkErrorFinishListenerAlt(this));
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
                listener.onSuccess(body);
                // The pending callback is dropped here without calling onEvent. If onSuccess
                // throws, the catch runs finishRequest instead, and that does fire it.
                pendingCallback = null;
                return;
            } catch (Exception e)
            {
                CommonUtils.logMessage("body Exception = " + e.toString());
                finishRequest();
                return;
            }
        if (errorCode.equals("0000"))
        {
            String strMsg = responseInfo.Message;
            // finishRequest runs before the message is shown. ServiceId S0048 gets no message; a
            // null ServiceId still shows it.
            finishRequest();
            if ((serviceId == null) || (!serviceId.equals("S0048")))
                CommonUtils.showMessage(context, strMsg);
            return;
        }
        if (errorCode.equals("1002"))
        {
            // The token is cleared before the dialog appears, so later requests go out without
            // UserToken. finishRequest runs as soon as the dialog is shown, not after the user
            // picks the LogoutRefreshListener or LogoutToLoginListener action.
            AppConfig.userToken = null;
            String warnMsg = responseInfo.Message;
            // 账号登录失效
            CommonUtils.showDualActionDialog(context, "", warnMsg, "登录超时，请重新登录", "忽略", new LogoutRefreshListener(this), new LogoutToLoginListener(this));
            finishRequest();
            return;
        }
        if (errorCode.equals("9999"))
        {
            // Same pattern as 1002, but both actions restart MainActivity: one sets needsLogin
            // false and tab 0, the other sets needsLogin true.
            AppConfig.userToken = null;
            String errorMsg = responseInfo.Message;
            CommonUtils.showDualActionDialog(context, "", errorMsg, "重新登录", "忽略", new LogoutRestartMainListener(this), new LogoutRestartMainAltListener(this));
            finishRequest();
            return;
        }
        if (errorCode.equals("7002"))
        {
            String errorMsgTimeout = responseInfo.Message;
            // With AppConfig.autoLoggingIn, finishRequest is not called here; the dialog's listener
            // navigates away instead.
            if (AppConfig.autoLoggingIn)
                CommonUtils.showConfirmDialog(context, errorMsgTimeout, new ReloginMainListener(this), false);
            else
            {
                CommonUtils.showMessage(context, errorMsgTimeout);
                finishRequest();
            }
            return;
        }

        if (errorCode.equals("7003"))
        {
            String msg7003 = responseInfo.Message;
            // finishRequest is left to RetryOrLogoutListener, which calls it only when
            // AppConfig.autoLoggingIn is false.
            CommonUtils.showConfirmDialog(context, msg7003, new RetryOrLogoutListener(this, msg7003), false);
            return;
        }

        // Any other code, for example 5000, shows the server's Message and ends the request.
        String message = responseInfo.Message;
        CommonUtils.logMessage("message = " + message);
        CommonUtils.showMessage(context, message);
        finishRequest();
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
            // onEvent runs before the field is cleared, so a callback set during onEvent is also
            // wiped. Clearing the field stops a later finishRequest from firing the same callback
            // again.
            pendingCallback.onEvent();
            pendingCallback = null;
        }
    }
}
