/*
 * Click handler that passes the buy button press to productBuyFirst.onBuyClick, with no checks of
 * its own.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

class FirstBuyClickListener implements View.OnClickListener {
    final productBuyFirst parent;

    FirstBuyClickListener(productBuyFirst activity) {
        this.parent = activity;
    }

    public void onClick(View v) {
        parent.onBuyClick();
    }
}
