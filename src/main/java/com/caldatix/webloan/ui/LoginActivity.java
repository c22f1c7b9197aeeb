/*
 * Login screen: it checks the mobile number and password, then sends service S0005 through
 * RequestLauncher with a LoginResponseCallback. On success that callback opens the gesture
 * password screen with request code 1; its result comes back to onActivityResult, which calls
 * finishAfterLogin to decide where the user lands. The title bar uses style backtitleother, and
 * its right text "注册" opens registration through RightEvent.
 */
package com.caldatix.webloan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.activity.mineCenter.ActivitySetLoginPass;
import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * 用于用户登录平台的Activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText usernameEdit, passwordEdit;
    private Button loginButton;
    private TextView resetPassView;
    private ImageView usernameIcon, clearUsernameIcon, passwordIcon, clearPasswordIcon, togglePasswordIcon;
    /**
     * Filled with trimmed text by validateInputs and read right after by onClick, so they hold the
     * last values that were checked.
     */
    String username, password;
    /**
     * Set in initData, giving other screens a handle on the most recently opened login screen.
     */
    public static LoginActivity instance;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        usernameIcon = (ImageView) findViewById(R.id.id_name_image);
        clearUsernameIcon = (ImageView) findViewById(R.id.delete_name_image);
        passwordIcon = (ImageView) findViewById(R.id.id_pass_image);
        clearPasswordIcon = (ImageView) findViewById(R.id.delete_pass_image);
        usernameEdit = this.getDeletAvaiEditText(R.id.username, clearUsernameIcon, usernameIcon, R.drawable.real_name_image_on, R.drawable.real_name_image_off);
        passwordEdit = this.getDeletAvaiEditTextLoginpass(R.id.password, clearPasswordIcon, passwordIcon, R.drawable.login_id_image_on, R.drawable.login_id_image_off);
        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        togglePasswordIcon = (ImageView) findViewById(R.id.hide_password_image);
        togglePasswordIcon.setOnClickListener(this);
        PasswordVisibilityToggle.bindPasswordToggle(passwordEdit, togglePasswordIcon, this);

        resetPassView = (TextView) findViewById(R.id.resetpass);
        resetPassView.setOnClickListener(this);
        // Input starts on the mobile field.
        setKeyboardFocus(usernameEdit);
    }

    @Override
    protected void initData() {

        // Opening this screen marks the user logged out, so the MainActivity tabs that check
        // loggedIn keep sending the user here until a login succeeds.
        AppConfig.loggedIn = false;
        instance = LoginActivity.this;
        titleManager.setTitle(R.string.login_name);
        titleManager.setRightTitle("注册");
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        // backtitleother is the style under which TitleBarManager registers the right text for
        // clicks, so the "注册" label set in initData can be tapped.
        return TitleBarManager.TitleStyle.backtitleother;
    }

    @Override
    protected void RightEvent(View v) {
        transActivity(RegisterActivity.class, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard when the screen leaves view, using the token of whichever view has
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //输入键盘  收起
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call comes last, so the keyboard ends up closed, using the mobile field's
        // window token.
        imm.showSoftInput(usernameEdit, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                //当手机号和密码都输入的情况下，再执行登录操作
                if(validateInputs()){
                    login(username, password);
                }
                break;
            case R.id.resetpass:
                transActivity(ActivitySetLoginPass.class);
                break;
        }
    }

    /**
     * 输入数据的有效性检测
     */
    private boolean validateInputs() {
        // The first failing check shows its message and the method returns false. For example a
        // 10-character mobile shows info_mobile, and 11 characters with a 5-character password
        // shows the length message.
        boolean isValid = false;
        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(username)) {//手机号为空检测
            showMessage(getResources().getString(
                    R.string.info_mobile_null));
        } else if (username.length() != 11) {//手机号是否为11位检测
            showMessage(getResources()
                    .getString(R.string.info_mobile));
        } else if (password.length() > 16 || password.length() < 6) {//密码长度检测
            showMessage("请输入登录密码，长度6-16位");
        }else {
            isValid = true;
        }

        return isValid;
    }

    public void login(final String username, final String password) {

        // A login started here is a manual one, so the auto-login flag is cleared first.
        AppConfig.autoLoggingIn = false;
        DialogHelper.showLoadingWithMessage(mContext, "正在登录，请稍后...");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0005");
        params.put("Mobile", username);
        params.put("Password", password);

        // The callback keeps the password because it saves it to PreferenceStore after a
        // successful reply.
        LoginResponseCallback callback = new LoginResponseCallback(this, password);
        AppConfig.signKey = "YOUR_SIGN_KEY";

        RequestLauncher.send(this, params, callback, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one LoginResponseCallback uses for the gesture screen, so any
        // result from it, whatever the result code, completes the login.
        if(requestCode == 1) {
            finishAfterLogin();
        }
    }

    /**
     * A pending DialogHelper callback is run once and cleared so it can't fire again, then the
     * screen closes. Otherwise RESULT_LOGIN_OK goes to the caller, which makes MainActivity switch
     * to the mine tab; if no MainActivity exists it is started first, so finishing doesn't leave
     * the app with no screen.
     */
    public void finishAfterLogin() {
        if(DialogHelper.callback != null) {
            DialogHelper.callback.onResult();
            DialogHelper.callback = null;
            finish();
        } else {
            setResult(MainActivity.RESULT_LOGIN_OK);
            if(MainActivity.instance != null) {
                finish();
            } else {
                transActivity(MainActivity.class);
                finish();
            }
        }
    }
}
