/*
 * Dialog button listener that, when pressed, has CommonUtils place a phone call to a fixed service
 * number through the DialogManager's current activity.
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

import com.caldatix.webloan.util.CommonUtils;

class CallServiceClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;

    CallServiceClickListener(DialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonUtils.callPhone("400-000-0000", manager.activity);
    }

}
