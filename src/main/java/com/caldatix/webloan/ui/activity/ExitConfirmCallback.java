/*
 * Callback for the exit dialog that reaches the ActMore through its ExitClickListener and starts
 * logout, ignoring the result string.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.util.ResultCallback;

class ExitConfirmCallback implements ResultCallback {
    final ExitClickListener owner;

    ExitConfirmCallback(ExitClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onResult(String result) {
        owner.owner.logout();
    }
}
