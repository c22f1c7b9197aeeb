/*
 * Shows a form for opening a payment account, where the user types a card number, branch name and
 * payment password and picks bank, province, city and county from list dialogs built from
 * BaseApplication's bank and region lists. Each dialog hands the tapped position to a small
 * listener class. That listener calls selectBank, selectProvince, selectCity or selectCounty,
 * which keep the selected objects, indexes, labels and dependent name arrays in step. Submitting
 * runs checkInput, which copies the inputs into fields, and only then sends the request whose
 * success callback reads those same fields.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.manager.DialogManager;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity:开通支付-1
 */
public class ActivityOpenRepayFirst extends BaseActivity implements
		View.OnClickListener{
	
	ImageView deleteOpenBankImage,deleteCardImage,deletePassImageOld;
	private ImageView hidePasswordImage;
	EditText subBankEdit,cardNumberEdit;
	EditText passwordEdit;
	LinearLayout openBankSelect,provinceSelect,citySelect,countySelect;
	private TextView provinceText,cityText,countyText,bankText;
	private Button submitButton;
	private CheckBox agreementCheckBox;
	private TextView agreementText;
	/**
	 * Set in initData and cleared in onDestroy only while it still points at this screen, so a
	 * later instance keeps its own reference.
	 */
	public static ActivityOpenRepayFirst instance;
	/**
	 * Each names array runs parallel to its source list, so a dialog row position is also the list
	 * index the select methods use.
	 */
	String[] provinceNames,cityNames,countyNames,bankNames;
	/**
	 * Province and bank start at -1 so the first selectProvince(0) and selectBank(0) pass their
	 * change checks; city and county start at 0 and are reset by selectProvince.
	 */
	int provinceIndex = -1,cityIndex,countyIndex,bankIndex = -1;
	Province selectedProvince;
	City selectedCity;
	County selectedCounty;
	Bank selectedBank;
	private ArrayList<Province> provinces;// 省份
	private ArrayList<Bank> banks;// 银行
	/**
	 * Filled by checkInput on submit and read by the request builder and the success callback, so
	 * they hold the values of the last checkInput run.
	 */
	String bankCardNumber,bankName,subBankName,payPassword;
	
	@Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_open_repay;
    }
	
	@Override
    protected void initView() {
		deleteOpenBankImage = (ImageView) findViewById(R.id.delete_openbank_image);
		deleteCardImage = (ImageView) findViewById(R.id.delete_card_image);
		deletePassImageOld = (ImageView) findViewById(R.id.delete_pass_image_old);
		subBankEdit = getDeletAvaiEditTextWithoutImage(R.id.openBank,deleteOpenBankImage);
		cardNumberEdit = getDeletAvaiEditTextWithoutImage(R.id.cardNumber,deleteCardImage);
		passwordEdit = getDeletAvaiEditTextWithoutImage(R.id.password,deletePassImageOld);
		hidePasswordImage = (ImageView) findViewById(R.id.hide_password_image);
		hidePasswordImage.setOnClickListener(this);
		PasswordVisibilityToggle.bindPasswordToggle(
				passwordEdit, hidePasswordImage, this);
		openBankSelect = (LinearLayout) findViewById(R.id.openbankSelect);
		openBankSelect.setOnClickListener(this);
		provinceSelect = (LinearLayout) findViewById(R.id.provinceSelect);
		provinceSelect.setOnClickListener(this);
		citySelect = (LinearLayout) findViewById(R.id.citySelect);
		citySelect.setOnClickListener(this);
		countySelect = (LinearLayout) findViewById(R.id.countrySelect);
		countySelect.setOnClickListener(this);
		provinceText = (TextView) findViewById(R.id.provinceT);
		cityText = (TextView) findViewById(R.id.cityT);
		countyText = (TextView) findViewById(R.id.countryT);
		bankText = (TextView) findViewById(R.id.bankT);
		submitButton = (Button) findViewById(R.id.btnLogin);
		submitButton.setOnClickListener(this);
		getUnderLineTextView(R.id.nextDown, this);
		agreementText = (TextView) findViewById(R.id.xieyi);
		agreementText.setOnClickListener(this);
		agreementCheckBox = (CheckBox) findViewById(R.id.checkbox);
		setKeyboardFocus(cardNumberEdit);
    }

    @Override
    protected void initData() {
		instance = this;
		titleManager.setTitle("开通支付");
		// The shared lists are read directly; the index-0 selections below need each list to hold
		// at least one entry, and the first province a city with a county, or get throws
		// IndexOutOfBoundsException.
		provinces = BaseApplication.cityList;
		banks = BaseApplication.bankList;
		provinceNames = new String[provinces.size()];
		for (int i = 0; i < provinceNames.length; i++) {
			provinceNames[i] = provinces.get(i).getName();
		}
		bankNames = new String[banks.size()];
		for (int i = 0; i < bankNames.length; i++) {
			bankNames[i] = banks.get(i).getName();
		}
		// Preselecting the first entries fills the labels and the city and county name arrays
		// before any dialog can open.
		selectProvince(0);
		selectBank(0);
    }
    
    public void selectBank(int index) {
		// Picking the bank already shown does nothing; because bankIndex starts at -1, index 0 is
		// applied on the first call.
		if (bankIndex != index) {
			bankIndex = index;
			selectedBank = banks.get(bankIndex);
			bankText.setText(selectedBank.getName());
		}
	}
    
    public void selectProvince(int index) {
		if (provinceIndex != index) {
			provinceIndex = index;
			// City and county go back to the first entries because the old positions may not exist
			// in the new province, e.g. city 5 is out of range when the new province has 2 cities.
			cityIndex = countyIndex = 0;
			selectedProvince = provinces.get(provinceIndex);
			selectedCity = selectedProvince.getCity(cityIndex);
			selectedCounty = selectedCity.getCounty(countyIndex);
			provinceText.setText(selectedProvince.getName());
			cityText.setText(selectedCity.getName());
			countyText.setText(selectedCounty.getName());
			cityNames = new String[selectedProvince.getCities().size()];
			for (int i = 0; i < cityNames.length; i++) {
				cityNames[i] = selectedProvince.getCity(i).getName();
			}
			countyNames = new String[selectedCity.getCounties().size()];
			for (int i = 0; i < countyNames.length; i++) {
				countyNames[i] = selectedCity.getCounty(i).getName();
			}
		}
	}
    
    public void selectCity(int index) {
		// Relies on selectProvince having reset cityIndex, so reselecting the shown city is a
		// no-op while any other row reloads the county list and names.
		if (cityIndex != index) {
			cityIndex = index;
			countyIndex = 0;
			selectedCity = selectedProvince.getCity(cityIndex);
			selectedCounty = selectedCity.getCounty(countyIndex);
			cityText.setText(selectedCity.getName());
			countyText.setText(selectedCounty.getName());
			countyNames = new String[selectedCity.getCounties().size()];
			for (int i = 0; i < countyNames.length; i++) {
				countyNames[i] = selectedCity.getCounty(i).getName();
			}
		}
	}
    
    public void selectCounty(int index) {
		if (countyIndex != index) {
			countyIndex = index;
			selectedCounty = selectedCity.getCounty(countyIndex);
			countyText.setText(selectedCounty.getName());
		}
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
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextDown:
			finish();
			break;
		case R.id.openbankSelect:
			DialogManager.getInstance().showListDialog("请选择开户行", mContext, bankNames,
					new OpenRepayFirstBankClickListener(this));
			break;
		case R.id.provinceSelect:
			DialogManager.getInstance().showListDialog("请选择开户行省", mContext,
					provinceNames, new OpenRepayFirstProvinceClickListener(this));
			break;
		case R.id.citySelect:
			// cityNames and countyNames are reassigned by the select methods, so each dialog opens
			// with the names under the current selection.
			DialogManager.getInstance().showListDialog("请选择开户行市", mContext,
					cityNames, new OpenRepayFirstCityClickListener(this));
			break;
		case R.id.countrySelect:
			DialogManager.getInstance().showListDialog("请选择开户行县", mContext,
					countyNames, new OpenRepayFirstCountyClickListener(this));
			break;
		case R.id.btnLogin:
			// The request goes out only when every check passes; checkInput shows its own messages
			// otherwise.
			if (checkInput()) {
				createFuyouAccount();
			}
			break;
		case R.id.xieyi:
			WebViewActivity.title = "富友-鑫达专用账户协议";
			WebViewActivity.url = "https://app.lender.example/mobile/zhanghuxieyi";
			transActivity(WebViewActivity.class);
			break;

		default:
			break;
		}
	}
	
	//输入项非空、密码长度及协议勾选判断
	private boolean checkInput() {
		// The first missing field ends the chain with one message, but the agreement check runs
		// separately, so an unchecked box can add a second message and the method still returns
		// false.
		boolean result = true;
		bankCardNumber = cardNumberEdit.getText()
				.toString().trim();
		bankName = bankText.getText().toString().trim();
		subBankName = subBankEdit.getText().toString().trim();
		payPassword = passwordEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(bankCardNumber)){
			showMessage("请输入银行卡号");
			result = false;
		}else if (CommonUtils.isEmpty(bankName)) {
			showMessage("请选择开户行");
			result = false;
		}else if (CommonUtils.isEmpty(subBankName)) {
			showMessage("请输入开户支行名称");
			result = false;
		}else if ((payPassword.length() > 20) || (payPassword.length() < 8)) {
			showMessage("密码不能为空，密码长度8-20位，密码不区分大小写");
			result = false;
		}
		if (!agreementCheckBox.isChecked()){
			showMessage("请点击富友-鑫达专用账户协议");
			result = false;
		}
		return result;
	}
	
    //开通富友账户
  	public void createFuyouAccount() {
  		DialogHelper.showLoadingWithMessage(this, "请稍后...");
  		// Bank, province and city are sent as codes taken from the selected objects, while card,
  		// branch and password come from the fields checkInput filled.
  		HashMap<String, Object> params = new HashMap<String, Object>();
  		params.put("ServiceId", "S0009");
  		params.put("BankCard", bankCardNumber);
  		params.put("Bank", selectedBank.getCode());
  		params.put("SubBank", subBankName);// 开户行名称
  		params.put("Province", selectedProvince.getCode());
  		params.put("City", selectedCity.getCode());
  		params.put("PayPassword", payPassword);
  		RequestLauncher.send(this, params,
  				new OpenFuyouAccountSuccessCallback(this), true);
  		}
}
