/*
 * Handles the confirm shown when the product is no longer open: refreshes the banner in the main
 * screen's financing fragment, then closes the product detail screen.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ResultCallback;

class ProductDetailRetryCallback implements ResultCallback {
    final ProductDetailLoadCallback parent;

    ProductDetailRetryCallback(ProductDetailLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String action) {
        // Reads the static MainActivity.instance, so the main screen must already exist when this
        // runs.
        MainActivity.instance.financingFragment.getBanner(true, true);
        parent.activity.finish();
    }
}
