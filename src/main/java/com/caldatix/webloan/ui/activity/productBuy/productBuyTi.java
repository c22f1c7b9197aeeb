/*
 * Withdrawal screen. initView binds the amount and trade-password inputs, each with a clear
 * button, plus a visibility toggle for the password. initData reads the available balance from the
 * "amountAvail" extra. On a tap of the submit button, validateInput copies both inputs into the
 * amount and password fields, and withdraw sends them with service "S0013". onActivityResult later
 * uses the same amount for tracking and finishes with the received result code.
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
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;
import java.util.Map;

//提现
public class productBuyTi extends BaseActivity implements
        View.OnClickListener {

    ImageView deleteAmountImage;
    ImageView deletePasswordImage;
    ImageView hidePasswordImage;
    EditText amountInput;
    EditText passwordInput;
    TextView availText;
    Button submitButton;

    /**
     * Replaced in initData from the intent extras. validateInput parses it with
     * Double.parseDouble, so it must be numeric text.
     */
    public String amountAvail = "0";
    /**
     * Written by validateInput and read afterwards by withdraw and onActivityResult, so it holds
     * the last validated amount.
     */
    String amount = "";
    String password = "";

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initView() {
        // 金额输入
        deleteAmountImage = (ImageView) findViewById(R.id.delete_money_image);
        // The price variant of the helper is used for the amount field, while the password field
        // below uses the plain one.
        amountInput = getDeletAvaiEditTextWithoutImageByPrice(R.id.vestMoney,deleteAmountImage);

        // 交易密码输入
        deletePasswordImage = (ImageView) findViewById(R.id.delete_pass_image);
        hidePasswordImage = (ImageView) findViewById(R.id.hide_password_image);
        passwordInput = getDeletAvaiEditTextWithoutImage(R.id.pass,deletePasswordImage);
        PasswordVisibilityToggle.bindPasswordToggle(passwordInput, hidePasswordImage, mContext);

        availText = (TextView) findViewById(R.id.avail);
        submitButton = (Button) findViewById(R.id.btn_c);

        submitButton.setOnClickListener(this);


        // Focus goes to the amount field first, so it is the first input the user fills.
        setKeyboardFocus(amountInput);
    }

    @Override
    protected void initData() {
        titleManager.setTitle("提现");
        amountAvail = getIntent().getExtras().getString("amountAvail");
        // Shows the balance in orange, e.g. "2000" becomes 可用余额 followed by 2000元.
        availText.setText(Html
                .fromHtml("可用余额     <font color='#ff7c0d'>" + amountAvail + "元</font>"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void RightEvent(View view) {

    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_c:
            if (validateInput()) {
                withdraw();
            }
            break;
        default:
            break;
        }
    }

    private boolean validateInput() {
        // The amount is trimmed but the password is taken as typed, so spaces in a password are
        // kept.
        amount = amountInput.getText().toString().trim();
        password = passwordInput.getText().toString();

        // Checks run in order and stop at the first failure. "" asks for an amount, "50" fails the
        // 100 minimum, and "150" against a balance of "120" reports insufficient balance.
        if (CommonUtils.isEmpty(amount)) {
            showMessage("请输入提现金额");
            return false;
        } else if (!CommonUtils.isValidAmount(amount)) {
            showMessage("请输入合法的提现金额");
            return false;
        } else if (Double.parseDouble(amount) < 100) {
            showMessage("提现金额不能小于100元");
            return false;
        } else if (Double.parseDouble(amount) > Double.parseDouble(amountAvail)) {
            showMessage("可用余额不足");
            return false;
        }
        return true;
    }

    /**
     * The isRapidClick guard drops repeated taps before a second loading dialog or request starts.
     * The amount and the trade password are sent, under service "S0013".
     */
    public void withdraw() {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        DialogHelper.showLoading(this);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("ServiceId", "S0013");
        param.put("CashAmount", amount);
        param.put("TradePassword", password);
        RequestLauncher.send(this, param, new TiWebCallback(this), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the success and fail codes are handled. Any other result code leaves the screen
        // open.
        if( resultCode == productBuyChongZ.RESULT_SUCCESS){
            showMessage("已受理，请耐心等待", Toast.LENGTH_LONG);
            Map<String, String> mapEvent = new HashMap<String, String>();
            mapEvent.put("UserID", AppConfig.mobile);
            // On success, Money is mobile and the amount joined by "_".
            mapEvent.put("Money", AppConfig.mobile + "_" + amount);
            // Converting through float truncates to an int for the event value, so "150.75" is
            // logged as 150.
            int money = (int) Float.valueOf(amount).floatValue();
            onEventValue(TrackEvent.WithdrawOK, mapEvent, money);
            setResult(resultCode);
            finish();
        }else if( resultCode == productBuyChongZ.RESULT_FAIL ){
            // This branch expects data to carry a "desc" extra with the message to show.
            showMessage(data.getExtras().getString("desc"), Toast.LENGTH_LONG);
            Map<String, String> map = new HashMap<String, String>();
            map.put("UserID", AppConfig.mobile);
            // Unlike the success branch, Money here is the bare amount with no mobile prefix.
            map.put("Money", amount);
            int money = (int) Float.valueOf(amount).floatValue();
            onEventValue(TrackEvent.WithdrawFail, map, money);
            // The received code is passed on to this screen's caller before it closes.
            setResult(resultCode);
            finish();
        }
    }
}
