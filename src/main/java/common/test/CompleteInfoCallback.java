/*
 * On a successful response it ignores the result map and only shows a fixed success message
 * through the owning test activity.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

// 完善信息
class CompleteInfoCallback implements ResultCallback {
    final ActivityTest activity;

    CompleteInfoCallback(ActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        CommonUtils.showMessage(activity.activity, "完善信息成功");
    }
}
