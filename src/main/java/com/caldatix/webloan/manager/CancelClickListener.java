/*
 * Cancel-button listener for the confirm dialog; its handler does nothing, so pressing it only
 * triggers the dialog's usual dismissal.
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;

    CancelClickListener(DialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ;
    }

}
