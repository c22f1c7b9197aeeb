package com.caldatix.webloan.ui.activity.mineCenter;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Stores the new user name of {@link ActivityModifyName} and closes the page.
 */
class ModifyNameCallback implements ResultCallback {

    final ActivityModifyName activity;

    ModifyNameCallback(final ActivityModifyName activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        AppConfig.userName = activity.userName;
        activity.showMessage("用户名修改成功");
        activity.finish();
    }
}
