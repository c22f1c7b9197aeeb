/*
 * Registers a financial planner with service S0002 and RegisterType "1". Besides the login fields,
 * it sends name, ID number, employee number, business office and the codes of a province, city and
 * county. initData asks for the region list (S0007). parseRegions keeps that list and selects the
 * first entry at each level. Each region field opens a list dialog of the current name array, and
 * a pick is applied by index through selectProvince, selectCity or selectCounty, which cascade
 * downward. The register button stays disabled until showSmsStep; the result for request 1 then
 * finishes the screen, opening MainActivity first when none exists.
 */
package com.caldatix.webloan.ui.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.DialogManager;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * 理财师注册: besides mobile, password and the codes, the planner's name, ID number, employee
 * number and business office, whose province, city and county are picked from the list the server
 * sends when the screen opens (S0007). Started from RegisterActivity, which stays beneath it.
 */
public class RegisterFinancialActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static handle set in initData; nothing here clears it, so it keeps the last screen created.
	 */
	public static RegisterFinancialActivity instance;

	ImageView businessLicenseImage;
	EditText mobileEdit;

	private EditText passwordEdit;
	private EditText imageCodeEdit;
	private EditText smsCodeEdit;
	private EditText realNameEdit;
	private EditText idNumberEdit;
	private EditText employeeNumberEdit;
	private EditText businessEdit;
	private ImageView imageCodeImage;
	private Button registerButton;
	private TextView provinceText;
	private TextView cityText;
	private TextView countyText;

	/**
	 * Provinces as sent: pcode, pname, citylist[ccode, cname, xianlist[xcode, xname]].
	 */
	private JSONArray regions;
	/**
	 * The current selection at each level. All three are null until parseRegions runs, and after
	 * that the cascade always sets them together.
	 */
	private JSONObject province;
	private JSONObject city;
	private JSONObject county;
	/**
	 * Each array runs parallel to its JSON list: entry i names object i. onClick hands them to the
	 * list dialogs, so an index picked there is valid for the matching select method. They stay
	 * null until parseRegions.
	 */
	private String[] provinceNames;
	private String[] cityNames;
	private String[] countyNames;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_register_financial;
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void initView() {
		mobileEdit = getDeletAvaiEditText(R.id.mobile, (ImageView) findViewById(R.id.delete_mobile_image));
		passwordEdit = getDeletAvaiEditTextLoginpass(R.id.password, (ImageView) findViewById(R.id.delete_pass_image),
				(ImageView) findViewById(R.id.id_pass_image), R.drawable.login_id_image_on, R.drawable.login_id_image_off);
		PasswordVisibilityToggle.bindPasswordToggle(passwordEdit, (ImageView) findViewById(R.id.hide_password_image), this);
		imageCodeEdit = getDeletAvaiEditText(R.id.imagevalidate, (ImageView) findViewById(R.id.delete_imagevalidate_image));
		smsCodeEdit = getDeletAvaiEditText(R.id.validate, (ImageView) findViewById(R.id.delete_validate_image));
		realNameEdit = (EditText) findViewById(R.id.realname);
		idNumberEdit = (EditText) findViewById(R.id.idnumber);
		employeeNumberEdit = getDeletAvaiEditText(R.id.employee_number,
				(ImageView) findViewById(R.id.employee_number_del_image));
		businessEdit = getDeletAvaiEditText(R.id.Business, (ImageView) findViewById(R.id.Business_del_image));
		businessLicenseImage = (ImageView) findViewById(R.id.Business_image);

		// Focus on a region field opens its list (the listeners call onClick); a tap on the field
		// that already has focus comes as a click.
		View provinceView = findViewById(R.id.provinceSelect);
		// Each field gets both a focus listener and a click listener, so the first tap (which
		// gives focus) and later taps both reach the list dialog.
		provinceView.setOnFocusChangeListener(new FirstFocusListener(this));
		provinceView.setOnClickListener(this);
		View cityView = findViewById(R.id.citySelect);
		cityView.setOnFocusChangeListener(new SecondFocusListener(this));
		cityView.setOnClickListener(this);
		View countyView = findViewById(R.id.countrySelect);
		countyView.setOnFocusChangeListener(new ThirdFocusListener(this));
		countyView.setOnClickListener(this);
		provinceText = (TextView) findViewById(R.id.provinceT);
		cityText = (TextView) findViewById(R.id.cityT);
		countyText = (TextView) findViewById(R.id.countryT);

		imageCodeImage = (ImageView) findViewById(R.id.imagevalidate_image);
		imageCodeImage.setOnClickListener(this);
		// true here, false in RegisterActivity; both screens send the register SMS action from
		// RegisterActivity.
		DialogHelper.bindRegisterButton(true, this, (Button) findViewById(R.id.winVal), mobileEdit,
				RegisterActivity.SMS_ACTION, imageCodeEdit, passwordEdit);
		registerButton = (Button) findViewById(R.id.btnregister);
		registerButton.setOnClickListener(this);
		// Enabled by showSmsStep once the SMS code has been sent.
		registerButton.setEnabled(false);
	}

	@Override
	protected void initData() {
		instance = this;
		titleManager.setTitle(R.string.login_register_licaishi);
		// RegisterListCallback then asks for the image code and fills the region pickers.
		DialogHelper.showLoading(mContext);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0007");
		RequestLauncher.send(this, params, new RegisterListCallback(this), false);
	}

	@Override
	protected void RightEvent(View v) {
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

	public void showSmsStep() {
		registerButton.setEnabled(true);
		setKeyboardFocus(smsCodeEdit);
	}

	/**
	 * Keeps the region list and preselects its first province, city and county.
	 */
	public void parseRegions(JSONArray list) {
		// Index 0 is read unconditionally at every level, so the list must hold at least one
		// province, each province one city and each city one county.
		regions = list;
		provinceNames = names(regions, "pname");
		selectProvince(0);
	}

	/**
	 * Keeps the list's order, so names[i] belongs to items[i]; an empty list gives an empty array.
	 */
	private String[] names(JSONArray items, String key) {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = items.getJSONObject(i).getString(key);
		}
		return names;
	}

	/**
	 * A new province resets the city and county to its first ones.
	 */
	public void selectProvince(int which) {
		// Choosing province 2, for example, sets its name, rebuilds cityNames from its citylist
		// and calls selectCity(0), which rebuilds countyNames and selects county 0. So a new
		// province never keeps a city or county from the old one.
		province = regions.getJSONObject(which);
		provinceText.setText(province.getString("pname"));
		cityNames = names(province.getJSONArray("citylist"), "cname");
		selectCity(0);
	}

	public void selectCity(int which) {
		// which indexes this province's citylist, the same list cityNames was built from.
		city = province.getJSONArray("citylist").getJSONObject(which);
		cityText.setText(city.getString("cname"));
		countyNames = names(city.getJSONArray("xianlist"), "xname");
		selectCounty(0);
	}

	public void selectCounty(int which) {
		// Last level of the cascade; only the county is replaced.
		county = city.getJSONArray("xianlist").getJSONObject(which);
		countyText.setText(county.getString("xname"));
	}

	@Override
	public void onClick(View v) {
		// The three region cases show the name array built for the current parent. After a
		// province change, the city dialog therefore lists only that province's cities.
		switch (v.getId()) {
			case R.id.provinceSelect:
				DialogManager.getInstance().showListDialog("请选择省份", mContext, provinceNames,
						new FirstChoiceListener(this));
				break;
			case R.id.citySelect:
				DialogManager.getInstance().showListDialog("请选择城市", mContext, cityNames,
						new SecondChoiceListener(this));
				break;
			case R.id.countrySelect:
				DialogManager.getInstance().showListDialog("请选择区县", mContext, countyNames,
						new ThirdChoiceListener(this));
				break;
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

	/**
	 * Values are trimmed, then checked in order; only the first failure is shown. For example, a
	 * 17-character ID number passes the empty check and gets the 18-digit message.
	 */
	private void register() {
		String mobile = mobileEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String realName = realNameEdit.getText().toString().trim();
		String idNumber = idNumberEdit.getText().toString().trim();
		String employeeNumber = employeeNumberEdit.getText().toString().trim();
		String business = businessEdit.getText().toString().trim();
		String smsCode = smsCodeEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(mobile)) {
			showMessage(getResources().getString(R.string.info_mobile_null));
		} else if (mobile.length() != 11) {
			showMessage(getResources().getString(R.string.info_mobile));
		} else if (password.length() > 16 || password.length() < 6) {
			showMessage("请输入登录密码，长度6-16位");
		} else if (CommonUtils.isEmpty(realName)) {
			showMessage("请输入您的真实姓名");
		} else if (CommonUtils.isEmpty(idNumber)) {
			showMessage("请输入您的身份证号码");
		} else if (idNumber.length() != 18) {
			showMessage("请输入18位的身份证号码");
		} else if (CommonUtils.isEmpty(employeeNumber)) {
			showMessage("请输入您的工号");
		} else if (county == null || CommonUtils.isEmpty(business)) {
			showMessage("请选择并输入您所在的营业部");
		} else if (CommonUtils.isEmpty(smsCode)) {
			showMessage("请输入短信验证码");
		} else {
			DialogHelper.showLoadingWithMessage(mContext, "正在注册，请稍后...");
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("ServiceId", "S0002");
			params.put("RegisterType", "1");
			params.put("Mobile", mobile);
			params.put("Password", password);
			params.put("SMSVerifyCode", smsCode);
			params.put("RealName", realName);
			params.put("CerId", idNumber);
			params.put("EmployeeNumber", employeeNumber);
			params.put("Business", business);
			// The codes come from the current selection objects, not from the displayed text.
			params.put("ProvinceCode", province.getString("pcode"));
			params.put("CityCode", city.getString("ccode"));
			params.put("AreaCode", county.getString("xcode"));
			RequestLauncher.send(this, params, new RegisterSuccessCallback2(this), true);
		}
	}

	/**
	 * Back from the gesture screen (request 1) after registering: on to the main screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is ignored, so any return from request 1 closes this screen.
		if (requestCode == 1) {
			if (MainActivity.instance == null) {
				transActivity(MainActivity.class);
			}
			finish();
		}
	}
}
