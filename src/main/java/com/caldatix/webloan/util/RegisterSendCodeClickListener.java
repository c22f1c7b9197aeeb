/*
 * Validates a mobile number, then sends the register code request with the password, code field,
 * optional InvitationCode and RefferType. On success RegisterSendCodeSuccessCallback starts the
 * countdown and switches the screen; RegisterResetSendCodeCallback, stored in
 * DataRequestTask.pendingCallback beforehand, restores the button and reloads the image code.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.register.RegisterActivity;

import common.net.DataRequestTask;
import common.net.RequestLauncher;
import common.net.ResultCallback;

import java.util.HashMap;

class RegisterSendCodeClickListener implements View.OnClickListener {

    /**
     * Null means no number field: onClick then uses the last login name from PreferenceStore as
     * the mobile.
     */
    private final EditText mobileInput;
    private final Activity activity;
    private final Button sendButton;
    private final String action;
    private final EditText passwordInput;
    private final EditText codeInput;
    /**
     * Package-visible so RegisterResetSendCodeCallback can pick the screen to reload; also passed
     * to the success callback.
     */
    final boolean isRegisterFinancial;

    RegisterSendCodeClickListener(EditText input, Activity activity,
                                  Button button, String action, EditText passwordInput,
                                  EditText codeInput, boolean isFinancial) {
        this.mobileInput = input;
        this.activity = activity;
        this.sendButton = button;
        this.action = action;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.isRegisterFinancial = isFinancial;
    }

    @Override
    public void onClick(View v) {
        String mobile = null;
        if (mobileInput == null) {
            mobile = PreferenceStore.getInstance(activity).getLastLoginName();
        } else {
            mobile = mobileInput.getText().toString();
        }

        // Covers both an empty field and an empty stored name: a centered short toast is shown,
        // nothing is sent and the flag is untouched.
        if (CommonUtils.isEmpty(mobile)) {
            Toast toast = Toast.makeText(activity,
                    activity.getResources().getString(R.string.info_mobile_null),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Only length is tested: a 10-character entry is refused, while any 11 characters, digits
        // or not, pass.
        if (mobile.length() != 11) {
            Toast toast = Toast
                    .makeText(activity, activity.getResources()
                            .getString(R.string.info_mobile), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // 两分钟时间限制
        DialogHelper.countdownActive = true;
        // With the flag set above, the countdown started on success can run; the button stays
        // enabled here until the first tick task disables it.
        sendButton.setText("120s重新发送");
        sendButton.setTextColor(Color.parseColor("#1eb3f4"));

        DialogHelper.showLoadingWithMessage(activity, "正在获取短信验证码，请稍后");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0001");
        params.put("Mobile", mobile);
        params.put("Action", action);
        // passwordInput and codeInput must be non-null, unlike mobileInput.
        params.put("Password", passwordInput.getText().toString());
        params.put("IdentifyCode", codeInput.getText().toString());
        // Read from RegisterActivity.instance whatever isRegisterFinancial is, so that static must
        // be set when this runs; InvitationCode is sent only when non-empty.
        if (!CommonUtils.isEmpty(RegisterActivity.instance.invitationEdit.getText()
                .toString())) {
            params.put("InvitationCode", RegisterActivity.instance.invitationEdit.getText()
                    .toString());
        }
        // RefferType is "1" when the checkbox is checked, otherwise "0".
        params.put("RefferType", RegisterActivity.instance.invitationCheckBox.isChecked() ? "1"
                : "0");

        ResultCallback handler = new RegisterSendCodeSuccessCallback(this, isRegisterFinancial,
                activity, sendButton);

        // Set before send so the listener is ready when the request starts; it overwrites any
        // listener a previous click stored there.
        DataRequestTask.pendingCallback = new RegisterResetSendCodeCallback(this, sendButton);

        RequestLauncher.send(activity, params, handler, false);
    }
}
