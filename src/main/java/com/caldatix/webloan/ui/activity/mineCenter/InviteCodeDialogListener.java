package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.DialogInterface;

/**
 * Saves the invite code image of {@link ActivityInviteByCode} when the first dialog item is chosen.
 */
class InviteCodeDialogListener implements DialogInterface.OnClickListener {

    final ActivityInviteByCode activity;

    InviteCodeDialogListener(final ActivityInviteByCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.saveImage(activity.qrBitmap);
                break;
        }

    }
}
