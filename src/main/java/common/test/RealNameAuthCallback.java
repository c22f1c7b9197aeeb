/*
 * On a successful response it ignores the result map and only shows a fixed success message
 * through the owning test activity.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

// 实名认证
class RealNameAuthCallback implements ResultCallback {
    final ActivityTest activity;

    RealNameAuthCallback(ActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
       CommonUtils.showMessage(activity.activity, "实名认证成功");
    }
}
