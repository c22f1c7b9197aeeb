/*
 * A screen for editing the username. initView wires the input to its clear icon and the confirm
 * button through getDeletAvaiEditTextName. initData pre-fills the input from AppConfig.userName. A
 * confirm tap runs validateInput and, if it passes, modifyUserName, which shows a loading dialog
 * and sends service S0051. ModifyNameCallback receives the response.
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

import java.util.HashMap;

import common.info.AppConfig;
import common.net.RequestLauncher;

/**
 * 
 * 修改用户名
 *
 */
public class ActivityModifyName extends BaseActivity implements View.OnClickListener {
	EditText nameInput;
	ImageView clearIcon;
	Button confirmButton;
	/**
	 * Holds the trimmed text from the last validateInput call, which modifyUserName then sends; it
	 * starts as an empty string.
	 */
	String userName = "";
	private double amount;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_mine_modifyname;
	}

	@Override
	protected void initView() {
		clearIcon = (ImageView) findViewById(R.id.delete_money_image);
		confirmButton = (Button) findViewById(R.id.btn_c);
		nameInput = getDeletAvaiEditTextName(R.id.vestMoney, clearIcon, confirmButton);
		confirmButton.setOnClickListener(this);
		setKeyboardFocus(nameInput);
	}

	@Override
	protected void initData() {
		titleManager.setTitle("用户名");
		// Pre-fills the field from AppConfig.userName, using an empty string when that is null.
		nameInput.setText( AppConfig.userName == null ? "" : AppConfig.userName);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View v) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_c:
			if (validateInput()) {
				modifyUserName();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 验证输入
	 * @return 输入是否有效
	 */
	private boolean validateInput() {
		boolean isOK = false;
		// The input is trimmed before the checks, and the empty check runs before the length
		// check. Example: "abc" fails with the 4-16 message, "abcd" passes, and a 17-character
		// name fails. Both bounds are inclusive.
		userName = nameInput.getText().toString().trim();
		if (CommonUtils.isEmpty(userName)) {
			showMessage("请输入用户名");
		}else if (userName.length()<4||userName.length()>16) {
			showMessage("用户名需为4-16位");
		} else {
			isOK = true;
		}
		return isOK;
	}

	/**
	 * Relies on userName having been set by validateInput; AppConfig.mobile goes out as the
	 * Mobile parameter.
	 */
	public void modifyUserName() {
		DialogHelper.showLoadingWithMessage(this, "正在修改用户名，请稍后...");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ServiceId", "S0051");
		map.put("UserName",userName);
		map.put("Mobile",AppConfig.mobile);
		// The response and the loading dialog are left to ModifyNameCallback, which gets this
		// activity.
		RequestLauncher.send(this, map, new ModifyNameCallback(this), true);
	}

}
