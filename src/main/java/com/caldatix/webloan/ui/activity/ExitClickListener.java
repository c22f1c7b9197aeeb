/*
 * Handles the exit button by asking for confirmation in a two-button dialog. The dialog's
 * callback, ExitConfirmCallback, then calls ActMore.logout.
 */
package com.caldatix.webloan.ui.activity;

import android.view.View;

import com.caldatix.webloan.util.CommonUtils;

class ExitClickListener implements View.OnClickListener {
    final ActMore owner;

    ExitClickListener(ActMore activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showTwoButtonDialog(owner, "确定退出登录吗？", new ExitConfirmCallback(this));
    }
}
