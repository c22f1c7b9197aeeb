/*
 * Dialog button handler that passes "确定" to the callback, skipping that when the callback is null,
 * and then cancels the dialog either way.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

class ConfirmCallbackListener implements DialogInterface.OnClickListener {
    private final ResultCallback callback;

    ConfirmCallbackListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback
                    .onResult("确定");
        }
        dialog.cancel();
    }
}
