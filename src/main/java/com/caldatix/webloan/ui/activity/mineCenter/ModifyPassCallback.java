/*
 * After a successful password change, saves the new password as the last login password through
 * PreferenceStore. It then opens ActivityResetSucess with a title, a message and the lock image,
 * and finishes this page.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.Bundle;

import com.caldatix.webloan.R;
import com.caldatix.webloan.util.PreferenceStore;

import java.util.HashMap;

import common.net.ResultCallback;

/**
 * Stores the new login password of {@link ActivityModifyLoginPass} and shows the success page.
 */
class ModifyPassCallback implements ResultCallback {

    final ActivityModifyLoginPass activity;

    ModifyPassCallback(final ActivityModifyLoginPass activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {

        // The password is stored before navigating, so it is saved even though this page finishes
        // right after.
        PreferenceStore.getInstance(activity.mContext).saveLastLoginPassword(activity.newPassword);
        // 输入新密码后进行下一个页面的处理
        Bundle bundle = new Bundle();
        // "title", "resettext" and "imageid" are the same keys the other success paths in this
        // package pass to ActivityResetSucess.
        bundle.putString("title", activity.getResources().getString(R.string.reset_login_pass));
        bundle.putString("resettext", "修改成功 ~~");
        bundle.putInt("imageid", R.drawable.lock);
        activity.transActivity(ActivityResetSucess.class, bundle);
        // Finishing after transActivity removes this page, so going back from the success page
        // does not return here.
        activity.finish();
    }
}
