/*
 * On a successful response it ignores the result map and only shows a fixed success message
 * through the owning test activity.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

// 发送手机验证码
class SmsCodeSentCallback implements ResultCallback {
    final ActivityTest activity;

    SmsCodeSentCallback(ActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        CommonUtils.showMessage(activity.activity, "发送手机验证码成功");
    }
}
