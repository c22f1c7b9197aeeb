/*
 * Listener for the call dialog's cancel button; its handler takes no action beyond the dialog's
 * usual dismissal.
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

class SecondCancelClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;

    SecondCancelClickListener(DialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ;
    }

}
