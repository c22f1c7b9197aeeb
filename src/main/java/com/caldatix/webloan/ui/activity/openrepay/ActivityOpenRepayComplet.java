/*
 * Collects extra profile data: an email, an emergency contact name and phone, a province, city and
 * county picked through cascading list dialogs, and acceptance of an application agreement. Region
 * data comes from BaseApplication.cityList. selectProvince, selectCity and selectCounty keep
 * indexes, objects, labels and child name arrays consistent, resetting the lower levels when a
 * higher one changes. The submit click checks the fields in order, stops at the first failure with
 * a message, and otherwise stores the values so that userDetail can send them with region names
 * and codes through RequestLauncher. The agreement link opens a WebViewActivity.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.manager.DialogManager;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 完善资料
 */

public class ActivityOpenRepayComplet extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the most recent instance from initData until it is destroyed, so code outside the
     * activity can reach it.
     */
    public static ActivityOpenRepayComplet instance = null;

    EditText contactNameEdit;
    EditText contactPhoneEdit;
    EditText emailEdit;
    ImageView deleteNameIcon;
    ImageView deletePhoneIcon;
    ImageView deleteIcon;
    ImageView deleteEmailIcon;
    TextView nextText;
    Button submitButton;
    RadioGroup sexGroup;
    LinearLayout provinceLayout;
    LinearLayout cityLayout;
    LinearLayout countyLayout;

    private TextView provinceText;
    private TextView cityText;
    private TextView countyText;
    private TextView bankText;
    private ImageView icon;
    private TextView agreementLink;
    private CheckBox agreementCheckBox;

    /**
     * Region list taken from BaseApplication in initData; provinceNames is built index-for-index
     * from it, so a dialog position is also a list index.
     */
    private ArrayList<Province> provinces;
    private ArrayList<Bank> banks;

    String[] provinceNames;
    /**
     * Rebuilt whenever the parent selection changes, so each dialog only offers children of the
     * current province or city.
     */
    String[] cityNames;
    String[] countyNames;

    /**
     * Set by the submit branch of onClick just before userDetail reads them.
     */
    String email;
    String contactName;
    String contactPhone;


    /**
     * Starts at -1 so the first selectProvince(0) in initData passes the change guard; cityIndex
     * and countyIndex are reset to 0 by their parent selector.
     */
    int provinceIndex = -1;
    int cityIndex;
    int countyIndex;


    /**
     * Current selections; userDetail sends both the name and the code of each.
     */
    Province province;
    City city;
    County county;


    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_open_complet;
    }

    @Override
    protected void initView() {
        deleteEmailIcon = (ImageView) findViewById(R.id.delete_email);
        deleteNameIcon = (ImageView) findViewById(R.id.delete_name_image);
        deletePhoneIcon = (ImageView) findViewById(R.id.delete_phone_image);
        emailEdit = getDeletAvaiEditTextWithoutImage(R.id.email_certification_view, deleteEmailIcon);
        contactPhoneEdit = getDeletAvaiEditTextWithoutImage(R.id.Emergency_phone, deletePhoneIcon);
        contactNameEdit = getDeletAvaiEditTextWithoutImageByContact(R.id.Emergency_name, deleteNameIcon);
        // Focus is taken off the contact name field so the email field can take it on the next
        // line.
        contactNameEdit.clearFocus();
        setKeyboardFocus(emailEdit);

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
        nextText = (TextView) findViewById(R.id.nextDown);
        nextText.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btnLogin);
        submitButton.setOnClickListener(this);

        agreementLink = (TextView) findViewById(R.id.xieyi);
        agreementLink.setOnClickListener(this);

        sexGroup = (RadioGroup) findViewById(R.id.sexSelect);

        getUnderLineTextView(R.id.nextDown, this);

        agreementCheckBox = (CheckBox) findViewById(R.id.checkbox);
    }

    @Override
    protected void initData() {
        instance = this;
        titleManager.setTitle("完善资料");
        // Requires cityList to be loaded and non-empty: a null list fails at size(), and an empty
        // one fails at get(0) inside selectProvince.
        provinces = BaseApplication.cityList;
        banks = BaseApplication.bankList;
        provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).getName();
        }
        // Preselects the first province with its first city and county, so province, city and
        // county are set before submit.
        selectProvince(0);
    }


    /**
     * Example: with province 2 shown, choosing 5 sets provinceIndex to 5, loads its city 0 and
     * that city's county 0, and refills both name arrays; choosing 2 again changes nothing.
     */
    public void selectProvince(int position) {
        if (provinceIndex != position) {
            provinceIndex = position;
            // Reset so that a later selectCity(0) counts as no change, which holds because city 0
            // is already loaded below.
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
     * Uses the province set by selectProvince; a new city resets the county to its first entry and
     * rebuilds countyNames.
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

    /**
     * Intentionally left without an action on this screen.
     */
    @Override
    protected void RightEvent(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points here, so a newer instance that
        // replaced it stays reachable.
        if (instance == this) instance = null;
    }


    @Override
    public void onClick(View v) {
        // Each list dialog gets the current name array and a listener built with this activity.
        switch (v.getId()) {
            case R.id.nextDown:
                finish();
                break;
            case R.id.provinceSelect:
                DialogManager.getInstance().showListDialog("请选择开户行省", mContext,
                        provinceNames, new OpenRepayCompleteFirstClickListener(ActivityOpenRepayComplet.this));
                break;
            case R.id.citySelect:
                DialogManager.getInstance().showListDialog("请选择开户行市", mContext,
                        cityNames, new OpenRepayCompleteSecondClickListener(ActivityOpenRepayComplet.this));
                break;
            case R.id.countrySelect:
                DialogManager.getInstance().showListDialog("请选择开户行县", mContext,
                        countyNames, new OpenRepayCompleteThirdClickListener(ActivityOpenRepayComplet.this));
                break;
            case R.id.btnLogin:

                // Values are read without trimming, so leading or trailing spaces count toward the
                // checks below.
                contactName = contactNameEdit.getText().toString();
                contactPhone = contactPhoneEdit.getText().toString();
                email = emailEdit.getText().toString();

                // Checks run in this order; the first failure shows its message and returns,
                // leaving the form unchanged.
                if (CommonUtils.isEmpty(email)) {
                    showMessage("请输入邮箱地址");
                    return;
                }

                if (!CommonUtils.isValidEmail(email)) {
                    showMessage("请输入合法的邮箱地址");
                    return;
                }

                if (CommonUtils.isEmpty(contactName)) {
                    showMessage("请输入紧急联系人姓名");
                    return;
                }


                if (!CommonUtils.isChineseOnly(contactName)) {
                    showMessage("紧急联系人只能输入字母和汉字，请重新输入");
                    return;
                }

                // A one-character name fails here; this check sets only a lower bound.
                if (contactName.length() < 2) {
                    showMessage("紧急联系人请输入2-20个字母或汉字");
                    return;
                }

                if (CommonUtils.isEmpty(contactPhone)) {
                    showMessage("请输入紧急联系人手机");
                    return;
                }

                // The phone must be exactly 11 characters long; for example, a 10-digit entry
                // stops here.
                if (contactPhone.length() != 11) {
                    showMessage("请输入11位手机号码");
                    return;
                }

                // The agreement box must be ticked before anything is sent.
                if (!agreementCheckBox.isChecked()) {
                    showMessage("请点击示例机构客户申请书");
                    return;
                }

                userDetail();

                break;
            case R.id.xieyi:
                // The page title and address are handed over through static fields of
                // WebViewActivity, which are set just before it is started.
                WebViewActivity.title = "示例机构客户申请书";
                WebViewActivity.url = "https://app.example/mobile/shenqingshu";
                transActivity(WebViewActivity.class);
                break;
        }
    }

    /**
     * Must run after the submit checks have filled email, contactName and contactPhone; the region
     * is sent twice, as names under Province, City and Area and as codes under the matching Code
     * keys.
     */
    public void userDetail() {
        DialogHelper.showLoadingWithMessage(ActivityOpenRepayComplet.this, "请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ServiceId", "S0033");
        map.put("Email", email);
        map.put("Province", province.getName());
        map.put("City", city.getName());
        map.put("Area", county.getName());
        map.put("ProvinceCode", province.getCode());
        map.put("CityCode", city.getCode());
        map.put("AreaCode", county.getCode());
        map.put("ContractUser", contactName);
        map.put("ContractPhone", contactPhone);
        RequestLauncher.send(this, map, new CompleteInfoSuccessCallback(ActivityOpenRepayComplet.this), true);
    }
}
