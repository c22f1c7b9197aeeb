/*
 * Updates productBuyMyVest as its amount field changes. It shows the clear icon only while there
 * is input, and shows expected income as the amount times the entry's Income, divided by 10000 and
 * formatted to four digits. The before and after hooks do nothing.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DecimalUtils;

class MyVestAmountWatcher implements TextWatcher {
	final productBuyMyVest parent;

	MyVestAmountWatcher(productBuyMyVest activity) {
		this.parent = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String money = parent.vestMoneyEdit.getText().toString();
		// Empty input, or a lone point, hides the clear icon and shows 0 yuan.
		if (CommonUtils.isEmpty(money) || money.equals(".")) {
			parent.deleteMoneyImage.setVisibility(View.GONE);
			parent.vestWinText.setText(Html
					.fromHtml("<font color='#ff7c0d'>0</font><font color='#8c8c8c'>元</font>"));
			return;
		}
		parent.deleteMoneyImage.setVisibility(View.VISIBLE);
		// Example: an input of 5000 with an Income of 120 gives 600000, then 60 after the division
		// by 10000. That result is formatted and shown in orange with a grey yuan unit.
		String amount = DecimalUtils.multiply(money, parent.vestEntity.getIncome());
		String expected = DecimalUtils.divide(amount, "10000");
		parent.vestWinText.setText(Html.fromHtml("<font color='#ff7c0d'>"
				+ CommonUtils.formatMoneyFourDigits(expected)
				+ "</font><font color='#8c8c8c'>元</font>"));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
