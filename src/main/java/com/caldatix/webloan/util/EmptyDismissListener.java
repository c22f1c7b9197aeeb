/*
 * Ignores dismiss events; DialogHelper sets it as the dismiss listener of each showCenteredLoading
 * dialog.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
