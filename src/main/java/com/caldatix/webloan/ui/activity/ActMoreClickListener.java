/*
 * Routes a choice from a three-item dialog in ActMore: item 0 captures a new avatar image, item 1
 * picks an existing one, and item 2 closes the dialog.
 */
package com.caldatix.webloan.ui.activity;

import android.content.DialogInterface;

class ActMoreClickListener implements DialogInterface.OnClickListener {
    final ActMore moreActivity;

    ActMoreClickListener(ActMore moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The indices must follow the dialog's item order. Any other value does nothing.
        switch (which) {
            case 0:
                this.moreActivity.avatarPicker.captureImage();
                break;
            case 1:
                this.moreActivity.avatarPicker.pickImage();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
