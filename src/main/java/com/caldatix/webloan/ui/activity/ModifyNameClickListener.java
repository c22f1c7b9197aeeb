/*
 * Click handler for the nickname row that opens ActivityModifyName. Because ActMore refetches
 * account info on resume, a changed name shows on return.
 */
package com.caldatix.webloan.ui.activity;

import android.view.View;

import com.caldatix.webloan.ui.activity.mineCenter.ActivityModifyName;

class ModifyNameClickListener implements View.OnClickListener {
    final ActMore owner;

    ModifyNameClickListener(ActMore activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.transActivity(ActivityModifyName.class, null);
    }
}
