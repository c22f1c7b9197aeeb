/*
 * Button handler for a single-button dialog. It gives "确定" to the callback when it is not null,
 * then cancels the dialog whether or not a callback was given.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

/**
 * 单获取按钮的响应事件
 */
class ConfirmDialogTapListener implements DialogInterface.OnClickListener {
    private final ResultCallback callback;

    ConfirmDialogTapListener(ResultCallback callback) {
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
