/*
 * Resets the login password for a mobile number the user types, confirmed by an SMS code. initView
 * wires the fields and binds the code button to the mobile EditText itself, so the number comes
 * from the field rather than from stored settings. A submit click runs checkInput, which stores
 * the trimmed mobile, code and password in fields. When every check passes, submitPassword assigns
 * AppConfig.signKey and sends those fields with SetLoginPassCallback.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * @类说明： 设置登录密码
 */

public class ActivitySetLoginPass extends BaseActivity implements View.OnClickListener {
	private ImageView nameIcon;
	private ImageView deleteNameIcon;
	private ImageView validateIcon;
	private ImageView deleteValidateIcon;
	private EditText mobileEdit;
	private EditText smsEdit;

	private Button submitButton;
	private Button verifyButton;
	private TextView titleView;
	
	private ImageView passwordIcon;
	private ImageView deletePasswordIcon;
	private EditText passwordEdit;
	private ImageView hidePasswordIcon;
	/**
	 * Static handle assigned in initData; nothing in this class clears it.
	 */
	public static ActivitySetLoginPass instance;
	/**
	 * Read once in initView; it defaults to true, so the header shows the verify-phone hint unless
	 * this is changed before initView runs.
	 */
	public boolean showVerifyHint = true;
	
	String mobile;
	String smsCode;
	String password;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_loginpass_set;
	}

	@Override
	protected void initView() {
		nameIcon = (ImageView) findViewById(R.id.id_name_image);
		deleteNameIcon = (ImageView) findViewById(R.id.delete_name_image);
		validateIcon = (ImageView) findViewById(R.id.id_validate_image);
		deleteValidateIcon = (ImageView) findViewById(R.id.delete_validate_image);
		mobileEdit = getDeletAvaiEditText(R.id.username, deleteNameIcon, nameIcon, R.drawable.phone_on, R.drawable.phone_off);
		smsEdit = getDeletAvaiEditText(R.id.validate, deleteValidateIcon, validateIcon, R.drawable.icon_very_on, R.drawable.icon_very_off);
		submitButton = (Button) findViewById(R.id.btnLogin);
		submitButton.setOnClickListener(this);
		verifyButton = (Button) findViewById(R.id.winVal);
		// The EditText is passed rather than a string, so the binding has access to whatever
		// number is in the field, not a value fixed at setup.
		DialogHelper.bindLoginButton(this, verifyButton, mobileEdit, "2");
		titleView = (TextView)findViewById(R.id.firstTitle);
		if(showVerifyHint){
			titleView.setText("请验证手机后再重置密码");
		}
		
		passwordIcon = (ImageView) findViewById(R.id.id_pass_image_old);
		deletePasswordIcon = (ImageView) findViewById(R.id.delete_pass_image_old);
		// The password field uses the Loginpass variant of the helper, unlike the other inputs on
		// this screen.
		passwordEdit = getDeletAvaiEditTextLoginpass(R.id.password_old, deletePasswordIcon, passwordIcon, R.drawable.login_id_image_on, R.drawable.login_id_image_off);
		hidePasswordIcon = (ImageView) findViewById(R.id.hide_password_image_old);
		hidePasswordIcon.setOnClickListener(this);
		PasswordVisibilityToggle.bindPasswordToggle(passwordEdit, hidePasswordIcon, this);
		setKeyboardFocus(mobileEdit);
	}

	@Override
	protected void initData() {
		instance = this;
		titleManager.setTitle("忘记密码");
	}

	@Override
	protected com.caldatix.webloan.manager.TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}
	
	@Override
	protected void RightEvent(View view) {
		transActivity(RegisterActivity.class);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			if(checkInput()){
				submitPassword();
			}
			break;
		}
	}
	
	/**
	 * Checks run in order and only the first failure is shown: empty mobile, mobile not 11
	 * characters, empty code, then password length outside 6 to 16 inclusive. A 5-character
	 * password shows the length message, 16 passes and 17 fails. An empty password also fails here
	 * because its length 0 is below 6.
	 */
	private boolean checkInput() {
		boolean canSubmit = false;
		mobile = mobileEdit.getText().toString().trim();
		smsCode = smsEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(mobile)) {
			showMessage(getResources().getString(R.string.info_mobile_null));
		} else if(mobile.length()!=11){
			showMessage(getResources().getString(R.string.info_mobile));
		} else if (CommonUtils.isEmpty(smsCode)) {
			showMessage("请输入验证码");
		} else if (password.length() > 16 || password.length() < 6) {
			showMessage("请设置登录密码！长度为6-16位");
		} else {
			canSubmit = true;
		}
		return canSubmit;
	}

	public void submitPassword() {
		DialogHelper.showLoadingWithMessage(this, "请稍后...");
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("ServiceId", "S0003");
		requestMap.put("Password", password);
		// Unlike the trade-password screen, the number sent is the one typed into the field, not
		// the stored login name.
		requestMap.put("Mobile", mobile);
		requestMap.put("SMSVerifyCode", smsCode);
		SetLoginPassCallback callback = new SetLoginPassCallback(this);
		// Overwrites the shared static AppConfig.signKey just before the request is launched.
		AppConfig.signKey = "YOUR_SIGN_KEY";
		RequestLauncher.send(this, requestMap, callback,true);
	}
}
