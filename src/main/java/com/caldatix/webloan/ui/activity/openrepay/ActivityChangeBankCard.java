/*
 * Lets the user replace the bank card on file. The user picks a bank, then a province, city and
 * county through cascading list dialogs, and types a branch name, card number and six-character
 * trade password before submitting. The region and bank lists come from BaseApplication and are
 * copied into name arrays in initData. The select methods keep the current indexes, model objects,
 * labels and child name arrays in step, and a new province resets city and county to their first
 * entries. On submit, validateInput fills the string fields and changeBankCard sends them through
 * RequestLauncher together with the codes of the current selections.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.manager.DialogManager;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更换银行卡
 */

public class ActivityChangeBankCard extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the most recent instance from initData until it is destroyed, so code outside the
     * activity can reach it.
     */
    public static ActivityChangeBankCard instance = null;

    EditText openBankEdit;
    EditText cardNumberEdit;
    EditText passwordEdit;
    ImageView deleteCardIcon;
    ImageView deleteOpenBankIcon;
    ImageView deleteOldPasswordIcon;
    LinearLayout openBankLayout;
    LinearLayout provinceLayout;
    LinearLayout cityLayout;
    LinearLayout countyLayout;
    private TextView provinceText;
    private TextView cityText;
    private TextView countyText;
    private TextView bankText;
    private ImageView hidePasswordIcon;
    private Button submitButton;

    /**
     * Shared lists taken from BaseApplication in initData; the name arrays below are built
     * index-for-index from them, so a position picked in a dialog is also an index into these
     * lists.
     */
    private ArrayList<Province> provinces;
    private ArrayList<Bank> banks;

    /**
     * cityNames and countyNames are rebuilt whenever the parent selection changes, so the city and
     * county dialogs only offer children of the current province and city.
     */
    String[] provinceNames;
    String[] cityNames;
    String[] countyNames;
    String[] bankNames;

    /**
     * provinceIndex and bankIndex start at -1 so the first selectProvince(0) and selectBank(0) in
     * initData pass the change guard; cityIndex and countyIndex are reset to 0 by their parent
     * selector.
     */
    int provinceIndex = -1;
    int cityIndex;
    int countyIndex;
    int bankIndex = -1;

    /**
     * Current selections whose codes changeBankCard sends; initData sets all four before the user
     * can submit.
     */
    Province province;
    City city;
    County county;
    Bank bank;

    /**
     * Filled by validateInput from the form and read by changeBankCard.
     */
    String password;

    String cardNumber;
    String bankName;
    String subBankName;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_change_bank;
    }

    @Override
    protected void initView() {
        deleteOpenBankIcon = (ImageView) findViewById(R.id.delete_openbank_image);
        deleteCardIcon = (ImageView) findViewById(R.id.delete_card_image);
        deleteOldPasswordIcon = (ImageView) findViewById(R.id.delete_pass_image_old);
        // The delete icons are looked up first because each is passed in with the EditText it
        // belongs to.
        openBankEdit = getDeletAvaiEditTextWithoutImage(R.id.openBank, deleteOpenBankIcon);
        cardNumberEdit = getDeletAvaiEditTextWithoutImage(R.id.cardNumber, deleteCardIcon);
        passwordEdit = getDeletAvaiEditTextWithoutImage(R.id.password, deleteOldPasswordIcon);


        hidePasswordIcon = (ImageView) findViewById(R.id.hide_password_image);
        hidePasswordIcon.setOnClickListener(this);
        PasswordVisibilityToggle.bindPasswordToggle(passwordEdit, hidePasswordIcon, this);
        openBankLayout = (LinearLayout) findViewById(R.id.openbankSelect);
        openBankLayout.setOnClickListener(this);
        provinceLayout = (LinearLayout) findViewById(R.id.provinceSelect);
        provinceLayout.setOnClickListener(this);
        cityLayout = (LinearLayout) findViewById(R.id.citySelect);
        cityLayout.setOnClickListener(this);
        countyLayout = (LinearLayout) findViewById(R.id.countrySelect);
        countyLayout.setOnClickListener(this);
        provinceText = (TextView) findViewById(R.id.provinceT);
        cityText = (TextView) findViewById(R.id.cityT);
        countyText = (TextView) findViewById(R.id.countryT);
        bankText = (TextView) findViewById(R.id.bankT);
        submitButton = (Button) findViewById(R.id.btnLogin);
        submitButton.setOnClickListener(this);
        // nextDown gets this activity as its listener; onClick closes the screen when it is
        // tapped.
        getUnderLineTextView(R.id.nextDown, this);
        setKeyboardFocus(cardNumberEdit);
    }

    @Override
    protected void initData() {
        instance = this;
        titleManager.setTitle("更换银行卡");
        // Requires both lists to be loaded and non-empty: a null list fails at size(), and an
        // empty one fails at get(0) in the select calls below.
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
        // Preselects the first province, with its first city and county, and the first bank, so
        // every selection is non-null before submit. Example: provinceIndex is -1, so
        // selectProvince(0) passes the guard and loads province 0, city 0 and county 0.
        selectProvince(0);
        selectBank(0);
    }

    /**
     * Guarded by bankIndex, so choosing the bank already shown does nothing; position must be a
     * valid index into banks.
     */
    public void selectBank(int position) {
        if (bankIndex != position) {
            bankIndex = position;
            bank = banks.get(position);
            bankText.setText(bank.getName());
        }
    }

    /**
     * Example: with province 2 shown, choosing 5 sets provinceIndex to 5, loads its city 0 and
     * that city's county 0, and refills cityNames and countyNames; choosing 2 again changes
     * nothing.
     */
    public void selectProvince(int position) {
        if (provinceIndex != position) {
            provinceIndex = position;
            // Reset here so that a later selectCity(0) counts as no change, which holds because
            // city 0 is already loaded below.
            cityIndex = 0;
            countyIndex = 0;
            province = provinces.get(provinceIndex);
            city = province.getCity(cityIndex);
            county = city.getCounty(countyIndex);
            provinceText.setText(province.getName());
            cityText.setText(city.getName());
            countyText.setText(county.getName());
            cityNames = new String[province.getCities().size()];
            for (int i = 0; i < cityNames.length; i++) {
                cityNames[i] = province.getCity(i).getName();
            }
            countyNames = new String[city.getCounties().size()];
            for (int i = 0; i < countyNames.length; i++) {
                countyNames[i] = city.getCounty(i).getName();
            }
        }
    }

    /**
     * Compares only against cityIndex, so it relies on selectProvince having set province and
     * reset the index; a new city resets the county to its first entry and rebuilds countyNames.
     */
    public void selectCity(int position) {
        if (cityIndex != position) {
            cityIndex = position;
            countyIndex = 0;
            city = province.getCity(cityIndex);
            county = city.getCounty(countyIndex);
            cityText.setText(city.getName());
            countyText.setText(county.getName());
            countyNames = new String[city.getCounties().size()];
            for (int i = 0; i < countyNames.length; i++) {
                countyNames[i] = city.getCounty(i).getName();
            }
        }
    }

    /**
     * Last level of the cascade: only the county object and its label change.
     */
    public void selectCounty(int position) {
        if (countyIndex != position) {
            countyIndex = position;
            county = city.getCounty(countyIndex);
            countyText.setText(county.getName());
        }
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void RightEvent(View view) {
        // The right title-bar action opens the registration screen.
        transActivity(RegisterActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points here, so a newer instance that
        // already replaced it stays reachable.
        if (instance == this) instance = null;
    }


    @Override
    public void onClick(View v) {
        // Each list dialog gets the current name array and a listener built with this activity;
        // cityNames and countyNames are whatever the last province or city change built.
        switch (v.getId()) {
            case R.id.nextDown:
                finish();
                break;
            case R.id.openbankSelect:
                DialogManager.getInstance().showListDialog("请选择开户行", mContext,
                        bankNames, new ChangeBankCardFirstClickListener(ActivityChangeBankCard.this));
                break;
            case R.id.provinceSelect:
                DialogManager.getInstance().showListDialog("请选择开户行省", mContext,
                        provinceNames, new ChangeBankCardSecondClickListener(ActivityChangeBankCard.this));
                break;
            case R.id.citySelect:
                DialogManager.getInstance().showListDialog("请选择开户行市", mContext,
                        cityNames, new ChangeBankCardThirdClickListener(ActivityChangeBankCard.this));
                break;
            case R.id.countrySelect:
                DialogManager.getInstance().showListDialog("请选择开户行县", mContext,
                        countyNames, new ChangeBankCardFourthClickListener(ActivityChangeBankCard.this));
                break;
            case R.id.btnLogin:
                // Sends only when every check passes; validateInput also stores the values that
                // changeBankCard reads.
                if(validateInput()){
                    changeBankCard();
                }
                break;
        }
    }

    /**
     * Reads all fields into members for changeBankCard; checks run in order and only the first
     * failure is shown.
     */
    private boolean validateInput(){
            boolean valid = false;
            cardNumber = cardNumberEdit.getText().toString().trim();
            bankName = bankText.getText().toString().trim();
            subBankName = openBankEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            if (CommonUtils.isEmpty(cardNumber)) {
                showMessage("请输入银行卡号");
                return valid;
            }
            if (CommonUtils.isEmpty(bankName)) {
                showMessage("请选择开户行");
                return valid;
            }

            if (CommonUtils.isEmpty(subBankName)) {
                showMessage("请输入开户支行名称");
                return valid;
            }
            // Any length other than exactly six fails, which also rejects an empty password; the
            // text was trimmed, so surrounding spaces are not counted.
            if( (password.length()!=6)){
                showMessage("密码不能为空，密码长度为6位");
                return valid;
            }
            valid = true;
            return valid;

    }

    /**
     * Must run after validateInput, which fills cardNumber, subBankName and password; bank,
     * province, city and county come from the select methods and are sent as codes, not names.
     */
    public void changeBankCard() {
        DialogHelper.showLoadingWithMessage(ActivityChangeBankCard.this, "请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ServiceId", "S0015");
        map.put("BankCard", cardNumber);
        map.put("Bank", bank.getCode());
        map.put("SubBank", subBankName);
        map.put("Province", province.getCode());
        map.put("City", city.getCode());
        map.put("District", county.getCode());
        map.put("TradePassword", password);
        // The reply is handled by a ChangeBankCardSuccessCallback built with this activity.
        RequestLauncher.send(this, map, new ChangeBankCardSuccessCallback(ActivityChangeBankCard.this), true);
    }
}
