/*
 * Shows the option picked in a product calculator dialog in the activity's mode view.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.manager.DialogManager;

class ProductOptionListener implements DialogManager.ItemSelectCallback {
    final ProductCalculatorActivity activity;

    ProductOptionListener(ProductCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String[] options, int selectedItem) {
        // selectedItem must be a valid index into options, or this line throws.
        this.activity.modeView.setText(options[selectedItem]);
    }
}
