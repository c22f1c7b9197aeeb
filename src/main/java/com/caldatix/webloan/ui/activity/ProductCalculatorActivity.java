/*
 * Lending calculator screen: the user picks a repayment mode from a choice dialog and enters a
 * term in months, an annual rate, a reward and an amount. On submit, validateInput checks the
 * fields in a fixed order and shows the first failing message. If all pass, the mode label is
 * mapped to a code and the values go to service S0031, whose answer CalculatorResultListener
 * handles. The result text views are kept as fields next to the inputs.
 */
package com.caldatix.webloan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.DialogManager;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.net.RequestLauncher;

import java.util.HashMap;

public class ProductCalculatorActivity extends BaseActivity implements View.OnClickListener {
    TextView modeView;
    EditText monthEdit;
    EditText rateEdit;
    EditText rewardEdit;
    TextView repayTotalView;
    TextView rewardView;
    Button submitButton;
    TextView totalMoneyView;
    EditText loanMoneyEdit;
    TextView interestView;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_product_calculator;
    }

    @Override
    protected TitleStyle LoadTitleView() {
        return TitleStyle.backtitle;
    }

    @Override
    protected void initView() {
        this.modeView = (TextView) findViewById(R.id.text_mode_view);
        this.modeView.setOnClickListener(this);
        this.monthEdit = (EditText) findViewById(R.id.edit_month_view);
        this.rateEdit = (EditText) findViewById(R.id.edit_rate_view);
        setEditTextPattern(this.rateEdit, 3);
        this.rewardEdit = (EditText) findViewById(R.id.edit_reward_view);
        this.loanMoneyEdit = (EditText) findViewById(R.id.edit_loan_money_view);
        setEditTextPattern(this.loanMoneyEdit, 7);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.submitButton.setOnClickListener(this);
        this.totalMoneyView = (TextView) findViewById(R.id.text_totalMoney_view);
        this.interestView = (TextView) findViewById(R.id.text_interest_view);
        this.rewardView = (TextView) findViewById(R.id.text_view_reward);
        this.repayTotalView = (TextView) findViewById(R.id.text_repayTotalMoney_view);
    }

    @Override
    protected void initData() {
        this.titleManager.setTitle("出借计算器");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                calculate();
                return;
            case R.id.text_mode_view:
                // ProductOptionListener receives the dialog choice, and calculate later reads the
                // chosen mode back from modeView's text.
                DialogManager.getInstance().setActivity(this).showChoiceDialog(new ProductOptionListener(this));
                return;
            default:
                return;
        }
    }

    @Override
    protected void RightEvent(View titleView) {
    }

    /**
     * Checks stop at the first failure, show its message and return false. The term must be
     * non-empty and nonzero; the rate non-empty and at least 0.5; the amount non-empty, accepted
     * by isValidAmount, and at least 100. Example: term 12 with rate 0.4 fails at the rate check,
     * even when the amount is empty.
     */
    private boolean validateInput() {
        if (CommonUtils.isEmpty(this.monthEdit.getText().toString())) {
            showMessage("请输入借款期限");
        } else if (Integer.parseInt(this.monthEdit.getText().toString()) == 0) {
            showMessage("借款期限需大于0");
        } else if (CommonUtils.isEmpty(this.rateEdit.getText().toString().trim())) {
            showMessage("请输入年利率");
        } else if (Double.parseDouble(this.rateEdit.getText().toString().trim()) < 0.5d) {
            showMessage("年利率不能小于0.5%");
        } else if (CommonUtils.isEmpty(this.loanMoneyEdit.getText().toString().trim())) {
            showMessage("请输入预出借金额");
        } else if (!CommonUtils.isValidAmount(this.loanMoneyEdit.getText().toString().trim())) {
            showMessage("请输入合法的预出借金额");
        } else if (Double.parseDouble(this.loanMoneyEdit.getText().toString().trim()) < 100.0d) {
            showMessage("预出借金额不得低于100元");
        } else {
            return true;
        }
        return false;
    }

    public void calculate() {
        if (validateInput()) {
            hideSoftInput(this);
            // The mode code defaults to "1". The three labels compared below map to "1", "2" and
            // "3" in order, and any other modeView text keeps "1".
            String repayType = "1";
            if (this.modeView.getText().toString().trim().equals("按月还款等额本息")) {
                repayType = "1";
            } else if (this.modeView.getText().toString().trim().equals("到期返本付息")) {
                repayType = "2";
            } else if (this.modeView.getText().toString().trim().equals("每月付息到期返本")) {
                repayType = "3";
            }
            // Shown only after validation and keyboard hiding, so invalid input never brings up
            // the dialog.
            DialogHelper.showLoading(this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("ServiceId", "S0031");
            // Duration is sent untrimmed while the other text fields are trimmed. Rewards may be
            // empty because validateInput never checks it.
            params.put("Duration", this.monthEdit.getText().toString());
            params.put("RepaymentType", repayType);
            params.put("Rate", this.rateEdit.getText().toString().trim());
            params.put("Rewards", this.rewardEdit.getText().toString().trim());
            params.put("Money", this.loanMoneyEdit.getText().toString().trim());
            RequestLauncher.send(this, params, new CalculatorResultListener(this), false);
        }
    }
}
