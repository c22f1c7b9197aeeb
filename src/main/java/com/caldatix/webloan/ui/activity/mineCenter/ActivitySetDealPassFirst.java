/*
 * Lets a logged-in user set or reset a six-digit trade password, confirmed by an SMS code sent to
 * the stored login number. initView wires the layout, shows the stored login name masked, and
 * binds the code button to that same stored name. initData picks the title from the static isReset
 * flag. A submit click runs checkInput, which copies the trimmed field text into the mobile,
 * smsCode and tradePassword fields. Only when every check passes does setTradePassword build the
 * request map from those fields and send it with SetDealPassCallback.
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
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;
import com.caldatix.webloan.util.PreferenceStore;

import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * @类说明： 设置交易密码
 */

public class ActivitySetDealPassFirst extends BaseActivity implements View.OnClickListener {
	/** 是否是重置 **/
	public static boolean isReset = false;

	private ImageView nameIcon;
	private ImageView deleteNameIcon;
	private ImageView validateIcon;
	private ImageView deleteValidateIcon;
	private TextView usernameView;
	private EditText validateEdit;

	private Button submitButton;
	private Button verifyButton;
	private TextView titleView;
	
	private ImageView passwordIcon;
	private ImageView deletePasswordIcon;
	private EditText tradePasswordEdit;
	private ImageView hidePasswordIcon;
	/**
	 * Static handle to the most recently created screen, assigned in initData; nothing in this
	 * class clears it.
	 */
	public static ActivitySetDealPassFirst instance;
	
	/**
	 * Filled by checkInput; mobile holds the masked display text from usernameView, which is not
	 * what setTradePassword sends.
	 */
	String mobile;
	String smsCode;
	String tradePassword;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_dealpass_reset;
	}

	@Override
	protected void initView() {
		nameIcon = (ImageView) findViewById(R.id.id_name_image);
		deleteNameIcon = (ImageView) findViewById(R.id.delete_name_image);
		validateIcon = (ImageView) findViewById(R.id.id_validate_image);
		deleteValidateIcon = (ImageView) findViewById(R.id.delete_validate_image);
		
		usernameView = (TextView) findViewById(R.id.username);
		// The view shows the stored login name passed through maskMiddle, so its text is a masked
		// copy rather than the raw number.
		usernameView.setText(CommonUtils.maskMiddle(PreferenceStore.getInstance(mContext).getLastLoginName()));
		
		validateEdit = getDeletAvaiEditText(R.id.validate, deleteValidateIcon, validateIcon, R.drawable.icon_very_on, R.drawable.icon_very_off);
		submitButton = (Button) findViewById(R.id.btnLogin);
		submitButton.setOnClickListener(this);
		verifyButton = (Button) findViewById(R.id.winVal);
		// The code button is bound to the raw stored login name with the type string "3",
		// independent of the masked text shown above.
		DialogHelper.bindButton(this, verifyButton, PreferenceStore.getInstance(mContext).getLastLoginName(), "3");
		titleView = (TextView)findViewById(R.id.firstTitle);
		
		passwordIcon = (ImageView) findViewById(R.id.id_pass_image_old);
		deletePasswordIcon = (ImageView) findViewById(R.id.delete_pass_image_old);
		tradePasswordEdit = getDeletAvaiEditText(R.id.password_old, deletePasswordIcon, passwordIcon, R.drawable.login_id_image_on, R.drawable.login_id_image_off);
		hidePasswordIcon = (ImageView) findViewById(R.id.hide_password_image_old);
		hidePasswordIcon.setOnClickListener(this);
		// The hide icon also has this class as click listener, but onClick has no case for it, so
		// showing and hiding the password depends on this binding.
		PasswordVisibilityToggle.bindPasswordToggle(tradePasswordEdit, hidePasswordIcon, this);
		setKeyboardFocus(validateEdit);
	}

	@Override
	protected void initData() {
		instance = this;
		// 设置标题
		titleManager.setTitle(isReset ? R.string.reset_deal_pass : R.string.set_deal_pass);
	}

	@Override
	protected com.caldatix.webloan.manager.TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View view) {
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is handled; other clicks that reach here match no case and do
		// nothing.
		switch(v.getId()){
			case R.id.btnLogin:
				if(checkInput()){
					setTradePassword();
				}
			break;
		}
	}
	
	/**
	 * Checks run in order and only the first failure is reported: empty code, empty password, then
	 * length not 6 after trimming. For example " 12345 " trims to five characters and shows the
	 * length message, while " 123456 " trims to six and passes.
	 */
	private boolean checkInput() {
		boolean canSubmit = false;
		mobile = usernameView.getText().toString().trim();
		smsCode = validateEdit.getText().toString().trim();
		tradePassword = tradePasswordEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(smsCode)) {
			showMessage("请输入验证码!");
		} else if (CommonUtils.isEmpty(tradePassword)) {
			showMessage("请输入交易密码!");
		} else if (tradePassword.length() != 6) {
			showMessage("交易密码长度为6位!");
		} else {
			canSubmit = true;
		}
		return canSubmit;
	}

	public void setTradePassword() {
		DialogHelper.showLoadingWithMessage(this, "请稍后...");
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("ServiceId", "S0029");
		requestMap.put("TradePassword", tradePassword);
		// The mobile number is taken from PreferenceStore again rather than from the mobile field,
		// because that field holds the masked display text.
		requestMap.put("Mobile", PreferenceStore.getInstance(mContext).getLastLoginName());
		requestMap.put("SMSVerifyCode", smsCode);
		// The trailing true is passed through to RequestLauncher unchanged; the reply goes to
		// SetDealPassCallback, which is given this activity.
		RequestLauncher.send(this, requestMap, new SetDealPassCallback(this),true);
	}
}
