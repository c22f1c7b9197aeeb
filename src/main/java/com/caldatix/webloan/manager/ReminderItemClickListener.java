/*
 * Item listener for the reminder interval list; its handler ignores the chosen index, so a pick
 * only closes the list.
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

class ReminderItemClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;

    ReminderItemClickListener(DialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ;
    }

}
