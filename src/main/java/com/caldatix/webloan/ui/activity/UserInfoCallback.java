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
    public void onSuccess(HashMap<String, Object> params) {
        this.owner.headImageUrl = (String) params.get("HeadImg");
        AppConfig.networkType = (String) params.get("UserName");
        this.owner.nameView.setText(new StringBuilder(String.valueOf(AppConfig.networkType)).toString());
        try {
            if (this.owner.headImageUrl == null) {
                return;
            }
            if (this.owner.headImageUrl.equals(PreferenceStore.getInstance(this.owner).getAddress())) {
                BaseApplication.imageLoader.displayNoCache("file://" + FileUtil.getJpgPath(PhotoPicker.jpegDir), this.owner.avatarView);
                CommonUtils.logMessage("no");
                return;
            }
            BaseApplication.imageLoader.displayImage(this.owner.headImageUrl, this.owner.avatarView);
        } catch (Exception it) {
            it.printStackTrace();
        }
    }
}
