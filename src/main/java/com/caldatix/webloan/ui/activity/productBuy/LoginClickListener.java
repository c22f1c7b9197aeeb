/*
 * Opens the login screen for a result with request code 1, so the outcome returns to the product
 * detail activity's onActivityResult.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
import android.view.View;

import com.caldatix.webloan.ui.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final ActProductDetail activity;

    LoginClickListener(ActProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
