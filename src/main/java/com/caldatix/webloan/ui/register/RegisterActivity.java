/*
 * Collects a mobile number, login password, image code, optional invitation code and SMS code, and
 * registers an ordinary user with service S0002 and RegisterType "0". initView wires the fields
 * and gives the send-code button to DialogHelper.bindRegisterButton together with the mobile,
 * image code and password fields. The register button stays disabled until showSmsStage is called.
 * initData stores the static instance and loads the first image code. When the activity result for
 * request 1 arrives, the screen finishes, and it opens MainActivity first when no MainActivity
 * instance exists.
 */
package com.caldatix.webloan.ui.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * 注册: mobile, login password, image code and an optional invitation code; the SMS code is sent
 * with all of them (RegisterSendCodeClickListener), then the register button sends S0002. The
 * title's right button opens the financial planner register, which uses this screen's invitation
 * fields, so this screen stays beneath it.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * SMS action sent with S0001 for a register.
	 */
	static final String SMS_ACTION = "1";

	/**
	 * Static handle set in initData so code outside this class can reach the live screen; nothing
	 * here clears it, so it keeps the last screen created.
	 */
	public static RegisterActivity instance;

	/**
	 * Public so other classes can read them through instance; the remaining views stay private.
	 */
	public EditText imageCodeEdit;
	public EditText invitationEdit;
	public CheckBox invitationCheckBox;

	private EditText mobileEdit;
	private EditText passwordEdit;
	private EditText smsCodeEdit;
	private ImageView imageCodeImage;
	private Button registerButton;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_register;
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitleother;
	}

	@Override
	protected void initView() {
		mobileEdit = getDeletAvaiEditText(R.id.mobile, (ImageView) findViewById(R.id.delete_mobile_image));
		passwordEdit = getDeletAvaiEditTextLoginpass(R.id.password, (ImageView) findViewById(R.id.delete_pass_image),
				(ImageView) findViewById(R.id.id_pass_image), R.drawable.login_id_image_on, R.drawable.login_id_image_off);
		PasswordVisibilityToggle.bindPasswordToggle(passwordEdit, (ImageView) findViewById(R.id.hide_password_image), this);
		imageCodeEdit = getDeletAvaiEditText(R.id.imagevalidate, (ImageView) findViewById(R.id.delete_imagevalidate_image));
		invitationEdit = getDeletAvaiEditText(R.id.Invitation, (ImageView) findViewById(R.id.delete_inva_image));
		invitationCheckBox = (CheckBox) findViewById(R.id.checkboxInva);
		smsCodeEdit = getDeletAvaiEditText(R.id.validate, (ImageView) findViewById(R.id.delete_validate_image));

		imageCodeImage = (ImageView) findViewById(R.id.imagevalidate_image);
		imageCodeImage.setOnClickListener(this);
		// The first argument is false here and true in RegisterFinancialActivity; the send-code
		// button gets the register SMS action and the three fields it reads.
		DialogHelper.bindRegisterButton(false, this, (Button) findViewById(R.id.winVal), mobileEdit, SMS_ACTION,
				imageCodeEdit, passwordEdit);
		registerButton = (Button) findViewById(R.id.btnregister);
		registerButton.setOnClickListener(this);
		// Enabled by showSmsStage once the SMS code has been sent.
		registerButton.setEnabled(false);
		// The mobile field gets focus first, matching the order in which register checks the
		// fields.
		setKeyboardFocus(mobileEdit);
	}

	@Override
	protected void initData() {
		instance = this;
		titleManager.setTitle(R.string.login_register);
		titleManager.setRightTitle(R.string.login_register_licaishi);
		// The first image code loads without a loading dialog; only a tap on the image passes
		// true.
		requestCaptcha(false);
	}

	@Override
	protected void RightEvent(View v) {
		// The planner screen is opened without finishing this one, so back returns here.
		transActivity(RegisterFinancialActivity.class, null);
	}

	/**
	 * Fetches a new image code (service S0006).
	 */
	public void requestCaptcha(boolean showLoading) {
		if (showLoading) {
			DialogHelper.showLoading(mContext);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0006");
		RequestLauncher.send(this, params, new CaptchaImageCallback(imageCodeImage), false);
	}

	/**
	 * The SMS code is on its way: the code can be typed and the register button used.
	 */
	public void showSmsStage() {
		registerButton.setEnabled(true);
		setKeyboardFocus(smsCodeEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imagevalidate_image:
				requestCaptcha(true);
				break;
			case R.id.btnregister:
				register();
				break;
			default:
				break;
		}
	}

	private void register() {
		// Values are trimmed before checking, so "  abc123 " counts as the 6-character password
		// "abc123".
		String mobile = mobileEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String smsCode = smsCodeEdit.getText().toString().trim();
		// The checks run in order and only the first failure is shown. For example, the 10-digit
		// mobile "1381234567" gets info_mobile, and a 5- or 17-character password gets the 6-16
		// message.
		if (CommonUtils.isEmpty(mobile)) {
			showMessage(getResources().getString(R.string.info_mobile_null));
		} else if (mobile.length() != 11) {
			showMessage(getResources().getString(R.string.info_mobile));
		} else if (password.length() > 16 || password.length() < 6) {
			showMessage("请输入登录密码，长度6-16位");
		} else if (CommonUtils.isEmpty(smsCode)) {
			showMessage("请输入短信验证码");
		} else {
			DialogHelper.showLoadingWithMessage(mContext, "正在注册，请稍后...");
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("ServiceId", "S0002");
			params.put("RegisterType", "0");
			params.put("Mobile", mobile);
			params.put("Password", password);
			params.put("SMSVerifyCode", smsCode);
			// The invitation code is sent untrimmed and only when it is not empty, while
			// RefferType is always sent: "1" when the box is checked, otherwise "0".
			if (!CommonUtils.isEmpty(invitationEdit.getText().toString())) {
				params.put("InvitationCode", invitationEdit.getText().toString());
			}
			params.put("RefferType", invitationCheckBox.isChecked() ? "1" : "0");
			RequestLauncher.send(this, params, new RegisterSuccessCallback2(this), true);
		}
	}

	/**
	 * Back from the gesture screen (request 1) after registering: on to the main screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not looked at, so any return from request 1, a cancel included, closes
		// this screen.
		if (requestCode == 1) {
			if (MainActivity.instance == null) {
				transActivity(MainActivity.class);
			}
			finish();
		}
	}
}
