/*
 * A screen for changing the login password. initView binds the old and new password fields, each
 * with a clear icon and a state icon, and attaches show/hide toggles through
 * PasswordVisibilityToggle. A tap on the confirm button runs validateInput, which stores the
 * trimmed inputs in oldPassword and newPassword. Only if that check passes does
 * changeLoginPassword show a loading dialog and send service S0004 through RequestLauncher.
 * ModifyPassCallback then handles the response. initData publishes the activity in the static
 * instance field.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

import java.util.HashMap;

import common.net.RequestLauncher;

/**
 * 重置登录密码
 */
public class ActivityModifyLoginPass extends BaseActivity implements View.OnClickListener {
    private EditText newPasswordInput;
    private EditText oldPasswordInput;
    private Button confirmButton;

    private ImageView newPasswordIcon;
    private ImageView clearNewPasswordIcon;
    private ImageView toggleNewPasswordIcon;

    private ImageView oldPasswordIcon;
    private ImageView clearOldPasswordIcon;
    private ImageView toggleOldPasswordIcon;

    /**
     * newPassword and oldPassword hold the trimmed values from the last validateInput call, and
     * changeLoginPassword reads them from here.
     */
    String newPassword;
    String oldPassword;
    /**
     * Assigned in initData to the latest instance; this class never clears it.
     */
    public static ActivityModifyLoginPass instance;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_login_reset;
    }

    @Override
    protected void initView() {
        newPasswordIcon = (ImageView) findViewById(R.id.id_pass_image_new);
        clearNewPasswordIcon = (ImageView) findViewById(R.id.delete_pass_image_new);
        oldPasswordIcon = (ImageView) findViewById(R.id.id_pass_image_old);
        clearOldPasswordIcon = (ImageView) findViewById(R.id.delete_pass_image_old);

        newPasswordInput = getDeletAvaiEditTextLoginpass(R.id.password_new, clearNewPasswordIcon, newPasswordIcon, R.drawable.login_id_image_on, R.drawable.login_id_image_off);
        oldPasswordInput = getDeletAvaiEditTextLoginpass(R.id.password_old, clearOldPasswordIcon, oldPasswordIcon, R.drawable.login_id_image_on, R.drawable.login_id_image_off);

        confirmButton = (Button) findViewById(R.id.btnLogin);
        confirmButton.setOnClickListener(this);

        toggleNewPasswordIcon = (ImageView) findViewById(R.id.hide_password_image_new);
        toggleNewPasswordIcon.setOnClickListener(this);
        PasswordVisibilityToggle.bindPasswordToggle(newPasswordInput, toggleNewPasswordIcon, this);

        toggleOldPasswordIcon = (ImageView) findViewById(R.id.hide_password_image_old);
        toggleOldPasswordIcon.setOnClickListener(this);
        PasswordVisibilityToggle.bindPasswordToggle(oldPasswordInput, toggleOldPasswordIcon, this);

        // Focus starts in the old-password field, which is also the first field validateInput
        // checks.
        setKeyboardFocus(oldPasswordInput);
    }

    @Override
    protected void initData() {
        instance = this;
        titleManager.setTitle(R.string.reset_login_pass);
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void RightEvent(View v) {
        // The right-side title event opens RegisterActivity.
        transActivity(RegisterActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                if (validateInput()) {
                    changeLoginPassword();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入信息
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        // The checks run in order and only the first failure is shown. Example: an old password
        // "abc" (length 3) gets the old-password message. Old "abcdef" with new "abcdef" passes
        // both length checks and gets the same-password message. Trimming comes first, so "
        // abcdef  " counts as 6 characters. An empty field has length 0, so the range check
        // catches it.
        boolean isOK = false;
        oldPassword = oldPasswordInput.getText().toString().trim();
        newPassword = newPasswordInput.getText().toString().trim();
        if (oldPassword.length() > 16 || oldPassword.length() < 6) {
            showMessage("原登录密码不能为空，密码长度为6-16位");
        } else if (newPassword.length() > 16 || newPassword.length() < 6) {
            showMessage("新登录密码不能为空，密码长度为6-16位");
        } else if (newPassword.equals(oldPassword)) {
            showMessage("新登录密码不能与原密码相同");
        } else {
            isOK = true;
        }
        return isOK;
    }

    /**
     * Depends on validateInput having just filled oldPassword and newPassword. Called without that
     * step, it would send whatever values the fields still hold, null on first use.
     */
    public void changeLoginPassword() {
        DialogHelper.showLoadingWithMessage(ActivityModifyLoginPass.this, "正在修改登录密码，请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ServiceId", "S0004");
        map.put("Password", oldPassword);
        map.put("NewPassword", newPassword);
        // The callback gets this activity; what happens on success or failure, including closing
        // the loading dialog, is decided in ModifyPassCallback.
        RequestLauncher.send(this, map, new ModifyPassCallback(this), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only delegates to the base class; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
