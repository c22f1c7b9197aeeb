package com.caldatix.webloan.ui.activity.productBuy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DecimalUtils;

/**
 * Shows tipView (the expected-income line) only while the amount field holds text, with the
 * expected income: amount times Income (per 10000) divided by 10000.
 */
class FirstAmountWatcher implements TextWatcher {
	final productBuyFirst parent;

	FirstAmountWatcher(productBuyFirst activity) {
		this.parent = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String money = parent.amountEdit.getText().toString();
		// Empty input, or a lone point, hides the tip and skips the calculation.
		if (CommonUtils.isEmpty(money) || money.equals(".")) {
			parent.tipView.setVisibility(View.GONE);
			return;
		}
		parent.tipView.setVisibility(View.VISIBLE);
		String amount = DecimalUtils.multiply(money, parent.product.getIncome());
		String expected = DecimalUtils.divide(amount, "10000");
		parent.tipView.setText(CommonUtils.formatMoneyFourDigits(expected) + "元");
	}
	
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }
	
    @Override
    public void afterTextChanged(Editable s) {

    }
}
