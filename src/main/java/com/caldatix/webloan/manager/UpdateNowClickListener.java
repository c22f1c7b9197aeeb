/*
 * Forwards the update dialog's 'update now' press to the DialogManager's clickCallback, which
 * setClickCallback must have set beforehand.
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

class UpdateNowClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;

    UpdateNowClickListener(DialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.clickCallback.onClick(dialog,which);
    }

}
