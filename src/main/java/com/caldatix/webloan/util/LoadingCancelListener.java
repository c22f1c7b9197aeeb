/*
 * On dialog cancel, calls RequestLauncher.cancelAll and logs; DialogHelper shares one instance as
 * the cancel listener of showCenteredLoading dialogs.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

import common.net.RequestLauncher;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        RequestLauncher.cancelAll();
        CommonUtils.logMessage("cancel");
    }
}
