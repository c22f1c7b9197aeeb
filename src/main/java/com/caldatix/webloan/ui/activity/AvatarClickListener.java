/*
 * Click handler for the avatar row that asks its ActMore to show the photo/album/cancel choice
 * dialog.
 */
package com.caldatix.webloan.ui.activity;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final ActMore owner;

    AvatarClickListener(ActMore activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.showPhotoDialog();
    }
}
