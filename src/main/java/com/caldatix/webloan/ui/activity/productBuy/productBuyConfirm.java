/*
 * Confirmation screen for a lending order. It builds six title and value rows from the product and
 * amount passed in the intent, and a confirm sends the tender request. The rate and
 * expected-income rows switch to the product's second tier when one is set and the amount reaches
 * its start amount. tender ignores rapid taps, shows a loading dialog and gives the success and
 * pending callbacks to separate handlers.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.baseActivityListLeftRight;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DecimalUtils;
import com.caldatix.webloan.util.DialogHelper;

import java.util.HashMap;

import common.net.DataRequestTask;
import common.net.RequestLauncher;
import common.net.ResultCallback;

public class productBuyConfirm extends baseActivityListLeftRight {
    Button confirmButton;
    ProductEntity product;
    Bundle bundle;
    String amount;
    String[] values;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_finacing_product_confirm;
    }

    @Override
    protected void initView() {
        String[] titles = {"出借计划", "出借金额", "预期年化收益率", "最短出借期限", "回收方式", "预期收益"};
        values = new String[titles.length];
        int[] colors = {R.color.black, R.color.orange, R.color.black, R.color.orange, R.color.black, R.color.black, R.color.black};
        // Requires the extras "productEntity" and "Amount". The amount stays a string and is used
        // both for display and in the request.
        bundle = getIntent().getExtras();
        product = (ProductEntity) bundle.getSerializable("productEntity");
        amount = bundle.getString("Amount");
        values[0] = product.getName();
        values[1] = CommonUtils.formatMoneyFourDigits(amount) + "元";
        // The second tier applies only when interestRate2 is non-empty and the amount is at least
        // rate2StartAmount. With a start amount of 50000, an amount of 20000 keeps the base rate
        // and income.
        if (!CommonUtils.isEmpty(product.getInterestRate2())) {
            if (Double.parseDouble(amount) < Double.parseDouble(product.getRate2StartAmount())) {
                values[2] = product.getInterestRate() + "%";
                // Expected income is amount times the income figure divided by 10000. For example,
                // 20000 with an income of 1.5 gives 3 before formatting.
                values[5] = CommonUtils.formatMoneyFourDigits(DecimalUtils.divide(DecimalUtils.multiply(amount, product.getIncome()), "10000")) + "元";
            } else {
                values[2] = product.getInterestRate2() + "%";
                values[5] = CommonUtils.formatMoneyFourDigits(DecimalUtils.divide(DecimalUtils.multiply(amount, product.getIncome2()), "10000")) + "元";
            }
        } else {
            values[2] = product.getInterestRate() + "%";
            values[5] = CommonUtils.formatMoneyFourDigits(DecimalUtils.divide(DecimalUtils.multiply(amount, product.getIncome()), "10000")) + "元";
        }
        // Duration and unit string are joined with no space between them.
        values[3] = product.getDuration() + product.getUnitString();
        values[4] = product.getDescription();
        addMenuItems(titles, values, colors);
        confirmButton = (Button) findViewById(R.id.ok);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected void initData() {
        titleManager.setTitle("信息确认");
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void RightEvent(View view) {

    }

    public void tender() {
        if (CommonUtils.isRapidClick()) return;
        DialogHelper.showLoadingWithMessage(productBuyConfirm.this, "请稍后...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ServiceId", "S0046");
        params.put("Id", product.getId());
        params.put("Amount", amount);
        params.put("Type", "0");
        params.put("TradeV", TradeV);
        ResultCallback successCallback = new InvestSuccessCallback(this);
        // The pending callback is stored in the static field before send, so it is ready when the
        // request runs; a later request replaces it.
        DataRequestTask.pendingCallback = new InvestFailCallback(this);
        RequestLauncher.send(this, params, successCallback, true);
    }
}
