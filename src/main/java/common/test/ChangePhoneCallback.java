/*
 * On a successful response it ignores the result map and only shows a fixed success message
 * through the owning test activity.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

// 修改手机号
class ChangePhoneCallback implements ResultCallback {
    final ActivityTest activity;

    ChangePhoneCallback(ActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        CommonUtils.showMessage(activity.activity, "修改手机号成功");
    }
}
