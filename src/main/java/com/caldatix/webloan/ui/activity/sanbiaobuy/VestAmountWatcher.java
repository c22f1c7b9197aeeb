/*
 * Recomputes the expected income in vestWinText on every edit of vestMoneyEdit. It reads the
 * field's whole text rather than the changed slice, so only onTextChanged does any work.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DecimalUtils;

/**
 * Shows the expected income live as the amount is typed: amount times the item's income per
 * 10000 (wansy) divided by 10000.
 */
class VestAmountWatcher implements TextWatcher {
    final sanbiaoBuyFirst parent;

    VestAmountWatcher(sanbiaoBuyFirst activity) {
        this.parent = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String money = parent.vestMoneyEdit.getText().toString().trim();
        // An empty field or a lone "." (the first key of an amount like ".5") is not a number yet,
        // so "0元" is shown without calling DecimalUtils.
        if (CommonUtils.isEmpty(money) || money.equals(".")) {
            parent.vestWinText.setText("0元");
            return;
        }
        // Example: typing 5000 with a wansy of 120 gives 600000 here, then 60 after the division
        // by 10000.
        String amount = DecimalUtils.multiply(money, parent.entity.getWansy());
        parent.vestWinText.setText(CommonUtils.formatMoneyTwoDecimals(DecimalUtils.divide(amount, "10000")) + "元");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
