package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

/**
 * Forwards buy button taps to productBuyFirst.onBuyClick.
 */
class FirstBuyClickListener implements View.OnClickListener {
    final productBuyFirst parent;

    FirstBuyClickListener(productBuyFirst productbuyfirst) {
        this.parent = productbuyfirst;
    }

    public void onClick(View v) {
        parent.onBuyClick();
    }
}
