/*
 * Recomputes the shown rate and expected income on ActBuy each time the amount field changes.
 * onTextChanged copies the field text into parent.amount, which the buy and tracking callbacks
 * read later. It then picks the rate tier by amount from the static ActBuy.product. The before and
 * after hooks do nothing.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DecimalUtils;

class BuyAmountWatcher implements TextWatcher {
    final ActBuy parent;

    BuyAmountWatcher(ActBuy actBuy) {
        this.parent = actBuy;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        parent.amount = parent.vestMoneyEdit.getText().toString();
        // Empty input, or a lone point, shows the full rate range and zero expected income.
        if (parent.amount.length() == 0 || parent.amount.equals(".")) {
            parent.yearRateText.setText(ActBuy.product.getInterestRate() + "%" + "~"
                    + ActBuy.product.getInterestRate2() + "%");
            parent.expectedIncomeText.setText("0.00");
            return;
        }
        double amount = Double.parseDouble(parent.amount);
        // Tiers: below 100 shows the range of both rates, 100 up to 49999.99 shows only the first
        // rate, and 50000 and above shows only the second. For example, 200 shows getInterestRate
        // and 60000 shows getInterestRate2.
        if (amount < 100) {
            parent.yearRateText.setText(ActBuy.product.getInterestRate() + "%" + "~"
                    + ActBuy.product.getInterestRate2() + "%");
        }
        if (amount >= 100 && amount < 50000) {
            parent.yearRateText.setText(ActBuy.product.getInterestRate() + "%");
        }

        if (amount >= 50000) {
            parent.yearRateText
                    .setText(ActBuy.product.getInterestRate2() + "%");
        }
        // Expected income of the tier shown: amount times Income or Income2 (per 10000) / 10000.
        parent.expectedIncomeText.setText(CommonUtils.formatMoneyFourDigits(DecimalUtils.divide(DecimalUtils.multiply(
                parent.amount, amount >= 50000 ? ActBuy.product.getIncome2() : ActBuy.product.getIncome()), "10000")));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
