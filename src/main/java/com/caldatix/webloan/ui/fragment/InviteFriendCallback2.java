/*
 * Takes the invite response and places its QR image URL and share link in ActivityInviteFriend's
 * static fields. It then opens that activity from MineFragment with request code 1 and closes the
 * loading dialog.
 */
package com.caldatix.webloan.ui.fragment;

import com.caldatix.webloan.ui.activity.mineCenter.ActivityInviteFriend;
import com.caldatix.webloan.util.DialogHelper;

import java.util.HashMap;

import common.net.ResultCallback;

class InviteFriendCallback2 implements ResultCallback {
    final MineFragment mineFragment;

    InviteFriendCallback2(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        String imageUrl=(String) data.get("ImageUrl");
        String goToUrl=(String) data.get("GoToUrl");
        // The statics are assigned before the activity is started, since the launch itself passes
        // a null bundle.
        ActivityInviteFriend.qrImageUrl=imageUrl;
        ActivityInviteFriend.shareLink=goToUrl;
        mineFragment.openActivityForResult(ActivityInviteFriend.class,null,1);
        DialogHelper.dismissLoading();
    }
}
