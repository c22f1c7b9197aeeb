/*
 * Recharge screen. It shows the available balance passed in the intent, checks the typed amount
 * against a 100 to 500000 range, and sends a recharge request with it to WebContentCallback. The
 * outcome comes back in onActivityResult as RESULT_SUCCESS or RESULT_FAIL. Each case shows a
 * message, logs a tracking event with the amount, passes the code to the caller and closes the
 * screen. amountText is filled by validateAmount and used by both the request and the tracking.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import common.info.AppConfig;
import common.net.RequestLauncher;
import common.net.ResultCallback;

public class productBuyChongZ extends BaseActivity implements View.OnClickListener {
    TextView availableText;
    Button chargeButton;
    EditText amountInput;
    ImageView deleteImage;
    private double chargeAmount;
    public String availableAmount = "0";
    /**
     * Result codes checked in onActivityResult and passed on unchanged through setResult.
     */
    public static int RESULT_SUCCESS = 1000;
    public static int RESULT_FAIL = 1001;
    /**
     * Trimmed amount from the last validation; charge and both tracking events read it, so
     * validateAmount must run first.
     */
    String amountText = "";
    TextView tipText;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_finacing_detail_zhaobiao_chongz;
    }

    @Override
    protected void initView() {
        deleteImage = (ImageView) findViewById(R.id.delete_money_image);
        amountInput = getDeletAvaiEditTextWithoutImageByPrice(R.id.vestMoney, deleteImage);
        availableText = (TextView) findViewById(R.id.avail);
        chargeButton = (Button) findViewById(R.id.btn_c);
        chargeButton.setOnClickListener(this);
        setKeyboardFocus(amountInput);
        tipText = (TextView) findViewById(R.id.chongzT);
        tipText.setText(Html.fromHtml("<font color='#ff7c0d'>提示： </font>下一页请输入你在银行开户时预留的手机号"));
    }

    @Override
    protected void initData() {
        titleManager.setTitle("充值");
        // Requires an "amountAvail" extra; the string is shown as given and never parsed.
        availableAmount = getIntent().getExtras().getString("amountAvail");
        availableText.setText(Html.fromHtml("可用余额    <font color='#ff7c0d'>" + availableAmount + "元</font>"));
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
    protected void RightEvent(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_c:
                if (validateAmount())
                    charge();
                break;
        }
    }

    private boolean validateAmount() {
        boolean result = false;
        amountText = amountInput.getText().toString().trim();
        if (CommonUtils.isEmpty(amountText)) {
            showMessage("请输入充值金额");
        } else if (Double.parseDouble(amountText) > 500000) {
            showMessage("充值金额不能超过500000");
        } else if (Double.parseDouble(amountText) < 100) {
            showMessage("充值金额不得小于100元");
        } else
            result = true;
        return result;
    }

    public void charge() {
        // A tap within the rapid-click window returns before a second loading dialog or request.
        if (CommonUtils.isRapidClick()) return;
        DialogHelper.showLoading(productBuyChongZ.this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0011");
        map.put("CashAmount", amountText);
        ResultCallback callback = new WebContentCallback(this);
        RequestLauncher.send(this, map, callback, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than these two leaves the screen open and logs nothing.
        if (resultCode == RESULT_SUCCESS) {
            showMessage("已受理，请耐心等待", Toast.LENGTH_LONG);
            Map<String, String> m = new HashMap<String, String>();
            m.put("UserID", AppConfig.mobile);
            // On success, Money carries AppConfig.mobile and an underscore before the amount. The
            // fail branch logs the bare amount.
            m.put("Money", AppConfig.mobile + "_" + amountText);
            // Float.valueOf followed by intValue drops the fraction, so an amount of "150.75" is
            // logged with the value 150.
            int sum = Float.valueOf(amountText).intValue();
            onEventValue(TrackEvent.RechargeOK, m, sum);
            setResult(resultCode);
            finish();
        } else if (resultCode == RESULT_FAIL) {
            // The fail result must carry an Intent whose extras hold "desc"; that text is shown to
            // the user.
            String msg = data.getExtras().getString("desc");
            showMessage(msg, Toast.LENGTH_LONG);
            Map<String, String> m = new HashMap<String, String>();
            m.put("UserID", AppConfig.mobile);
            m.put("Money", amountText);
            int sum = Float.valueOf(amountText).intValue();
            onEventValue(TrackEvent.RechargeFail, m, sum);
            setResult(resultCode);
            finish();
        }
    }
}
