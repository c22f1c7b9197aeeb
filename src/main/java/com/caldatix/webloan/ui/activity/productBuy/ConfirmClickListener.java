/*
 * Forwards each click on the view it is set on to the confirm screen's tender method, holding only
 * that screen reference.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

// 点击后投标
class ConfirmClickListener
        implements android.view.View.OnClickListener {

    ConfirmClickListener(productBuyConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tender();
    }

    final productBuyConfirm activity;
}
