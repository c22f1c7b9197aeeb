/*
 * Applies the account-info response to ActMore. It stores the avatar URL on the activity, saves
 * the user name in the shared AppConfig and shows it, then picks where the avatar comes from.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.FileUtil;
import com.caldatix.webloan.util.PhotoPicker;
import com.caldatix.webloan.util.PreferenceStore;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class UserInfoCallback implements ResultCallback {
    final ActMore owner;

    UserInfoCallback(ActMore activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        this.owner.headImageUrl = (String) data.get("HeadImg");
        AppConfig.userName = (String) data.get("UserName");
        // String.valueOf shows the text "null" when UserName is absent.
        this.owner.nameView.setText(String.valueOf(AppConfig.userName));
        try {
            // A null avatar URL leaves the avatar view as it was.
            if (this.owner.headImageUrl == null) {
                return;
            }
            // When the server URL matches the address saved in PreferenceStore, the local JPEG
            // under PhotoPicker's directory is shown without cache; otherwise the URL itself is
            // loaded.
            if (this.owner.headImageUrl.equals(PreferenceStore.getInstance(this.owner).getAddress())) {
                BaseApplication.imageLoader.displayNoCache("file://" + FileUtil.getJpgPath(PhotoPicker.jpegDir), this.owner.avatarView);
                CommonUtils.logMessage("no");
                return;
            }
            BaseApplication.imageLoader.displayImage(this.owner.headImageUrl, this.owner.avatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
