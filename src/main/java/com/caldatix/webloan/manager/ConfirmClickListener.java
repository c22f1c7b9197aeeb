/*
 * Confirm-button listener for DialogManager.showConfirmDialog; its handler takes no action beyond
 * the dialog's own closing.
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;

    ConfirmClickListener(DialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ;
    }

}
