/*
 * Reads six string fields, such as AccountAmount and IncomeInfo, from a successful result map,
 * then shows a fixed success message through the owning test activity.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

// 账户信息
class AccountInfoCallback implements ResultCallback {
    final ActivityTest activity;

    AccountInfoCallback(ActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        // A missing key gives null, but a non-string value throws ClassCastException before the
        // message appears.
        String balance = (String) map.get("AccountAmount");
        String availableAmount = (String) map.get("AvailableAmount");
        String income = (String) map.get("IncomeAmount");
        String dueIn = (String) map.get("WaitingAmount");
        String lastIncome = (String) map.get("LastIncome");
        String typeCount = (String) map.get("IncomeInfo");

        CommonUtils.showMessage(activity.activity, "用户账户信息成功");
    }
}
