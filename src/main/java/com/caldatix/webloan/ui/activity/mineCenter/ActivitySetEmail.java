/*
 * Binds an email address to the account, confirmed by a code sent to that address, an SMS code to
 * AppConfig.mobile and the trade password. Clicking winVal validates the address via
 * checkEmailForm, then sendEMailCode changes the button to countdown text, registers
 * EmailCountdownResetCallback on DataRequestTask.pendingCallback and requests the email code.
 * Clicking btnLogin validates the inputs via checkVerifyForm, then emailVerify sends them. Both
 * check methods write trimmed text into the shared email, verifyCode and tradePassword fields. The
 * request methods and the nextDown handler read those fields, so a check has to run before either
 * request.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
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
import common.net.DataRequestTask;
import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * @类说明： 设置邮箱验证码 页面
 */

public class ActivitySetEmail extends BaseActivity implements View.OnClickListener  {
	

	EditText emailEdit;
	private ImageView nameIcon;
	private ImageView deleteNameIcon;
	private ImageView deleteValidateIcon;
	private ImageView validateIcon;
	private ImageView deleteSmsIcon;
	private ImageView smsIcon;
	
	/** 确定按钮 **/
	private Button submitButton;
	/** 邮箱验证按钮 **/
	Button sendCodeButton;
	/** 短信验证按钮 **/
	private Button smsButton;
	private EditText verifyCodeEdit;
	private EditText smsEdit;
	
	private ImageView passwordIcon;
	private ImageView deletePasswordIcon;
	private EditText tradePasswordEdit;
	private ImageView hidePasswordIcon;
	
	/** 是否是已经请求验证码 **/
	public boolean codeRequested;
	
	/**
	 * Static handle assigned in initData and set back to null in onDestroy, so it is null once
	 * this screen is destroyed.
	 */
	public static ActivitySetEmail instance;
	
	/**
	 * Static flag read in initView and initData, so it must be set before the screen starts; it
	 * picks the title, sets the address hint when false and changes the nextDown text when true.
	 */
	public static boolean isReset = false;
	
	/**
	 * Start empty and are only updated by checkEmailForm and checkVerifyForm, so until one of them
	 * runs the nextDown handler treats the address as empty.
	 */
	String email = "";
	String verifyCode = "";
	String tradePassword = "";
	String smsCode = "";
	boolean countingDown;
	

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_email_set;
	}

	@Override
	protected void initView() {
		nameIcon = (ImageView) findViewById(R.id.id_name_image);
		deleteNameIcon = (ImageView) findViewById(R.id.delete_name_image);
		validateIcon = (ImageView) findViewById(R.id.id_validate_image);
		deleteValidateIcon = (ImageView) findViewById(R.id.delete_validate_image);
		smsIcon = (ImageView) findViewById(R.id.id_sms_image);
		deleteSmsIcon = (ImageView) findViewById(R.id.delete_sms_image);
		
		emailEdit = getDeletAvaiEditText(R.id.username, deleteNameIcon, nameIcon, R.drawable.icon_email_on, R.drawable.icon_email_off);
		verifyCodeEdit = getDeletAvaiEditText(R.id.validate, deleteValidateIcon, validateIcon, R.drawable.icon_very_on, R.drawable.icon_very_off);
		smsEdit = getDeletAvaiEditText(R.id.sms, deleteSmsIcon, smsIcon, R.drawable.icon_very_on, R.drawable.icon_very_off);
		
		submitButton = (Button) findViewById(R.id.btnLogin);
		submitButton.setOnClickListener(this);
		
		sendCodeButton = (Button) findViewById(R.id.winVal);
		sendCodeButton.setOnClickListener(this);
		smsButton = (Button) findViewById(R.id.winVal_sms);
		// The SMS button is bound to AppConfig.mobile with the type string "6", not to any field
		// on this screen.
		DialogHelper.bindButton(this, smsButton, AppConfig.mobile, "6");
		
		passwordIcon = (ImageView) findViewById(R.id.id_pass_image_old);
		deletePasswordIcon = (ImageView) findViewById(R.id.delete_pass_image_old);
		tradePasswordEdit = getDeletAvaiEditText(R.id.password_old, deletePasswordIcon, passwordIcon, R.drawable.login_id_image_on, R.drawable.login_id_image_off);
		submitButton = (Button) findViewById(R.id.btnLogin);
		submitButton.setOnClickListener(this);
		
		hidePasswordIcon = (ImageView) findViewById(R.id.hide_password_image_old);
		hidePasswordIcon.setOnClickListener(this);
		PasswordVisibilityToggle.bindPasswordToggle(tradePasswordEdit, hidePasswordIcon, this);
		
		TextView openMailText = (TextView) findViewById(R.id.nextDown);
		// Paint.setFlags replaces every paint flag with the underline flag, which also drops
		// anti-aliasing, so the next line turns it back on.
		openMailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		openMailText.getPaint().setAntiAlias(true);
		openMailText.setOnClickListener(this);
		
		// isReset chooses between two opposite adjustments: a hint for a first-time address, or a
		// message pointing to the new mailbox on a reset.
		if(!isReset){
			emailEdit.setHint("请输入邮箱地址");
		}
		
		if(isReset){
			openMailText.setText("请到新邮箱中查看验证码");
		}
		
		// Focus starts on the trade password field, not on the email field at the top.
		setKeyboardFocus(tradePasswordEdit);
	}

	@Override
	protected void initData() {
		instance = this;
		titleManager.setTitle(isReset ? R.string.reset_email : R.string.set_email);
	}
	
	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View view) {
		transActivity(RegisterActivity.class);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextDown:
			// With a stored email, it opens a chooser for apps that handle a mailto: URI for that
			// address, with empty subject and body; FLAG_ACTIVITY_NEW_TASK launches the chosen app
			// in its own task.
			if (!CommonUtils.isEmpty(email)) {
				Uri uri = Uri.parse("mailto:" + email);
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "");
				emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(emailIntent, "请选择邮件类应用"));
			} else {
				// Without a stored email it only shows a prompt and opens nothing.
				if (!codeRequested) {
					showMessage("请先获取邮箱验证码");
				} else {
					if (CommonUtils.isEmpty(email)) {
						showMessage("请输入邮箱");
					} else if (!CommonUtils.isValidEmail(email)) {
						showMessage("请输入合法的邮箱");
					}
				}
			}
			
			break;
		case R.id.winVal:
			if (checkEmailForm()) {
				sendEMailCode();
			}
			break;
		case R.id.btnLogin:
			if (checkVerifyForm()) {
				emailVerify();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static handle stops it from referring to a destroyed screen.
		instance = null;
	}
	
	/**
	 * 获取验证码请求
	 */
	public void sendEMailCode() {
		// The loading dialog, countdown text and blue colour are applied before the request goes
		// out, and codeRequested is reset to false at each send.
		DialogHelper.showLoadingWithMessage(this, "正在获取邮箱验证码，请稍候....");
		countingDown = true;
		sendCodeButton.setText("120s重新发送");
		sendCodeButton.setTextColor(Color.parseColor("#1eb3f4"));
		codeRequested = false;
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("ServiceId", "S0045");
		requestMap.put("EMail", email);
		SetEmailCallback callback = new SetEmailCallback(this);
		// A second callback is registered through the static DataRequestTask.pendingCallback
		// before the request is launched, while SetEmailCallback is passed to send directly.
		DataRequestTask.pendingCallback = new EmailCountdownResetCallback(this);
		RequestLauncher.send(this, requestMap, callback,true);
	}
	
	/**
	 * Reads all four fields, then reports only the first failure in the order SMS code, empty
	 * email, email format, email code; the trade password is copied but has no check here.
	 */
	private boolean checkVerifyForm() {
		boolean canSubmit = false;
		email = emailEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getText().toString().trim();
		tradePassword = tradePasswordEdit.getText().toString().trim();
		smsCode = smsEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(smsCode)) {
			showMessage("请输入短信验证码");
		} else if (CommonUtils.isEmpty(email)) {
			showMessage("请输入邮箱");
		} else if (!CommonUtils.isValidEmail(email)) {
			showMessage("请输入合法的邮箱");
		} else if (CommonUtils.isEmpty(verifyCode)) {
			showMessage("请输入邮箱验证码");
		} else {
			canSubmit = true;
		}
		return canSubmit;
	}

	/**
	 * Copies verifyCode and tradePassword as well, but validates only the address, emptiness first
	 * and then isValidEmail. Because email is stored before validation, a rejected address still
	 * ends up in the field the nextDown handler reads.
	 */
	private boolean checkEmailForm() {
		boolean canSubmit = false;
		email = emailEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getText().toString().trim();
		tradePassword = tradePasswordEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(email)) {
			showMessage("请输入邮箱");
		} else if (!CommonUtils.isValidEmail(email)) {
			showMessage("请输入合法的邮箱");
		} else {
			canSubmit = true;
		}
		return canSubmit;
	}
	
	/**
	 * 邮箱验证
	 */
	public void emailVerify() {
		DialogHelper.showLoadingWithMessage(this, "请稍后...");
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("ServiceId", "S0027");
		requestMap.put("EMail", email);
		requestMap.put("VerifyCode", verifyCode);
		requestMap.put("TradePassword", tradePassword);
		requestMap.put("SMSVerifyCode", smsCode);
		// Besides the values captured by the last checkVerifyForm, the request carries
		// AppConfig.mobile, the same number the SMS button was bound to.
		requestMap.put("Mobile", AppConfig.mobile);
		RequestLauncher.send(this, requestMap, new SetEmailSuccessCallback(this),true);
	}
}
