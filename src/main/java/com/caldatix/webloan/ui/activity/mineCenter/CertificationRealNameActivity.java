/*
 * Collects a real name and an ID card number and submits them for real-name verification. A
 * btn_submit click runs checkInput, which stores the trimmed values in realName and idCard. Only
 * when it passes does realnameVerify send them with RealNameCallback; the underlined nextDown text
 * just closes the screen.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.net.RequestLauncher;

import java.util.HashMap;

public class CertificationRealNameActivity extends BaseActivity implements View.OnClickListener {
	private EditText realNameEdit;
	private EditText idCardEdit;
	private ImageView deleteNameIcon;
	private ImageView deleteCardIcon;
	private ImageView nameIcon;
	private ImageView idCardIcon;
	private Button submitButton;
	
	/**
	 * Filled by checkInput and read by realnameVerify, so they always hold the values from the
	 * most recent check.
	 */
	String realName;
	String idCard;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_certification_real_name;
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void initView() {
		deleteNameIcon = (ImageView) findViewById(R.id.delete_name_view);
		deleteCardIcon = (ImageView) findViewById(R.id.delete_card_view);
		nameIcon = (ImageView) findViewById(R.id.name_image);
		idCardIcon = (ImageView) findViewById(R.id.id_cer_image);
		realNameEdit = getDeletAvaiEditText(R.id.edit_realname_view, deleteNameIcon, nameIcon, R.drawable.real_name_image_on, R.drawable.real_name_image_off);
		idCardEdit = getDeletAvaiEditText(R.id.edit_idcard_view, deleteCardIcon, idCardIcon, R.drawable.real_id_image_on, R.drawable.real_id_image_off);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		
		// This activity is passed as the click target, and onClick handles the nextDown id by
		// finishing.
		getUnderLineTextView(R.id.nextDown, this);
		
		// Focus starts on the name field.
		setKeyboardFocus(realNameEdit);
	}

	@Override
	protected void initData() {
		titleManager.setTitle("实名认证");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if(checkInput()){
				realnameVerify();
			}
			break;
		case R.id.nextDown:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void RightEvent(View view) {
	
	}
	
	/**
	 * Checks run in order and only the first failure is shown: empty name, empty ID, then ID
	 * length not 18. A 15-character number passes the empty checks but fails the length test; the
	 * characters themselves are not checked, only the trimmed length.
	 */
	private boolean checkInput() {
		boolean canSubmit = false;
		realName = realNameEdit.getText().toString().trim();
		idCard = idCardEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(realName)) {
			showMessage("请输入您的真实姓名");
		} else if (CommonUtils.isEmpty(idCard)) {
			showMessage("请输入您的身份证号码");
		} else if (idCard.length() != 18) {
			showMessage("请输入18位的身份证号码");
		} else{
			canSubmit = true;
		}
		return canSubmit;
	}

	/**
	 * 实名认证
	 */
	public void realnameVerify() {
		DialogHelper.showLoadingWithMessage(this, "请稍后...");
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("ServiceId", "S0032");
		requestMap.put("RealName", realName);
		// The ID number goes out under the CerId key, exactly as trimmed by checkInput.
		requestMap.put("CerId", idCard);
		RequestLauncher.send(this, requestMap, new RealNameCallback(this),true);
	}
}
