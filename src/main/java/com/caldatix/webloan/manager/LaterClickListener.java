/*
 * Listener for the update dialog's 'later' button; its handler takes no action, leaving only the
 * dialog's usual dismissal.
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;

    LaterClickListener(DialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ;
    }

}
