/*
 * Fills the loan detail screen once the detail request succeeds. The progress dialog is closed
 * first, then eight text views of the activity are set from eight keys of the result map.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

// 借款详情回调，逐项显示返回的字段
class LoanDetailCallback
    implements ResultCallback
{

    LoanDetailCallback(sanbiaoBorrowDetail activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result)
    {
        CommonUtils.dismissProgressDialog();
        // Each value is cast to String, so a key that holds another type throws ClassCastException
        // and leaves every later field unset.
        activity.returnTypeText.setText((String)result.get("ReturnType"));
        activity.useForText.setText((String)result.get("UseFor"));
        activity.loanTypeText.setText((String)result.get("Type"));
        activity.comeFromText.setText((String)result.get("ComeFrom"));
        activity.idStateText.setText((String)result.get("IdState"));
        activity.contractStateText.setText((String)result.get("ContractState"));
        activity.pledgeStateText.setText((String)result.get("PledgeState"));
        activity.salaryStateText.setText((String)result.get("SalaryState"));
    }

    final sanbiaoBorrowDetail activity;
}
