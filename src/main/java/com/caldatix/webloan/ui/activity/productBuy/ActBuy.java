/*
 * Shows the lending screen for the product held in the static product field, which the caller must
 * set before this activity starts because initView reads it at once. initView shows the rate range
 * and wires the amount watcher, the agreement link and the recharge button. initData asks for the
 * balance, and maxAmount blocks any lending amount until something sets it. validateInput checks
 * the typed amount and stores it in amount, and tender then sends that amount with service id
 * S0046. After a successful recharge the balance is fetched again; a finish result closes this
 * screen and passes the code back.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import java.util.HashMap;

import common.net.DataRequestTask;
import common.net.RequestLauncher;

public class ActBuy extends BaseActivity {

    /**
     * Static and shared across instances. A null value makes initView throw on its first read.
     */
    public static ProductEntity product;
    TextView yearRateText;
    TextView availVestText;
    EditText vestMoneyEdit;
    TextView expectedIncomeText;
    /**
     * validateInput writes this field and tender reads it, so validateInput must run first or
     * tender sends an empty or stale amount.
     */
    String amount = "";
    private CheckBox agreeCheckBox;
    /**
     * Kept as text and parsed by validateInput. With "0", any amount of 100 or more fails the
     * balance check until this is set.
     */
    public String maxAmount = "0";
    boolean loaded;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.act_buy;
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitleother;
    }

    @Override
    protected void RightEvent(View v) {
    }

    @Override
    protected void initView() {
        titleManager.setTitle("立即出借");
        agreeCheckBox = (CheckBox) findViewById(R.id.yiyue);
        vestMoneyEdit = (EditText) findViewById(R.id.vestMoney);
        availVestText = (TextView) findViewById(R.id.availVest);
        yearRateText = (TextView) findViewById(R.id.yearrate);
        expectedIncomeText = (TextView) findViewById(R.id.yuqishouyi);

        // Shows both rates as a range. For example, rates "8" and "12" display as "8%~12%".
        yearRateText.setText(product.getInterestRate() + "%~" + product.getInterestRate2() + "%");
        expectedIncomeText.setText("0.00");

        vestMoneyEdit.addTextChangedListener(new BuyAmountWatcher(this));
        findViewById(R.id.xieyi).setOnClickListener(new AgreementClickListener(this));
        findViewById(R.id.chong).setOnClickListener(new RechargeClickListener(this));
    }

    @Override
    protected void initData() {
        getBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == productBuyChongZ.RESULT_SUCCESS) {
            // 充值返回，延迟刷新
            new Handler().postDelayed(new BalanceRefreshRunnable(this), 300);
        }

        if (resultCode == productBuyFirst.RESULT_FINISH) {
            // Hands the same code to this screen's caller so it can close as well.
            setResult(resultCode);
            finish();
        }
    }


    /**
     * 出借
     */
    public void tender() {
        // A second tap within the rapid-click window does nothing, so one lending request goes out
        // per tap burst.
        if (!CommonUtils.isRapidClick()) {
            DialogHelper.showLoadingWithMessage(this, "请稍后...");
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ServiceId", "S0046");
            map.put("Id", product.getId());
            map.put("Amount", amount);
            map.put("Type", "0");
            map.put("TradeV", TradeV);
            BuyInvestSuccessCallback onSuccess = new BuyInvestSuccessCallback(this);
            // The failure callback travels through a static field shared by every request, so it
            // is set just before send.
            DataRequestTask.pendingCallback = new BuyInvestFailCallback(this);
            RequestLauncher.send(this, map, onSuccess, true);
        }
    }

    /**
     * 校验输入
     *
     * @return true or false
     */
    final boolean validateInput() {
        boolean valid = false;
        // The checks below run in order, and only the first failure is shown. For example, "250"
        // fails the multiple-of-100 rule. "1000" with a 500 balance fails the balance rule, even
        // when the product's remaining amount is larger.
        amount = vestMoneyEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(amount)) {
            showMessage("请输入出借金额");
        } else if (!CommonUtils.isValidAmount(amount)) {
            showMessage("请输入合法的出借金额");
        } else if (Double.parseDouble(amount) % 100 != 0) {
            showMessage("出借金额只能是100的倍数");
        } else if (Double.parseDouble(amount) < Double.parseDouble(product.getMinimumAmount())) {
            showMessage("出借金额需大于最低出借金额");
        } else if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
            showMessage("出借金额不能超过您的可出借余额");
        } else if (Double.parseDouble(amount) > Double.parseDouble(product.getRemaindAmount())) {

            showMessage("出借金额不能超过剩余可出借金额");
        } else if (!agreeCheckBox.isChecked()) {
            showMessage("请先阅读出借咨询与服务协议");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 获取余额
     */
    public void getBalance() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0041");
        // Only the service id is sent. BuyBalanceCallback handles the reply.
        RequestLauncher.send(this, map, new BuyBalanceCallback(this),
                true);
    }
}
