/*
 * Click on the vestL area: it calls ActBuy.validateInput and starts tender only when that returns
 * true. It reaches ActBuy through the balance callback that created it.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

class VestClickListener implements android.view.View.OnClickListener {
    final BuyBalanceCallback parent;

    VestClickListener(BuyBalanceCallback callback) {
        this.parent = callback;
    }

    public void onClick(View v) {
        if (parent.parent.validateInput()) {
            parent.parent.tender();
        }
    }
}
