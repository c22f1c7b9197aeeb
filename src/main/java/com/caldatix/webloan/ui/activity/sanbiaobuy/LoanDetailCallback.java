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
    public void onSuccess(HashMap<String, Object> hashmap)
    {
        CommonUtils.dismissProgressDialog();
        activity.returnTypeText.setText((String)hashmap.get("ReturnType"));
        activity.useForText.setText((String)hashmap.get("UseFor"));
        activity.loanTypeText.setText((String)hashmap.get("Type"));
        activity.comeFromText.setText((String)hashmap.get("ComeFrom"));
        activity.idStateText.setText((String)hashmap.get("IdState"));
        activity.contractStateText.setText((String)hashmap.get("ContractState"));
        activity.pledgeStateText.setText((String)hashmap.get("PledgeState"));
        activity.salaryStateText.setText((String)hashmap.get("SalaryState"));
    }

    final sanbiaoBorrowDetail activity;
}
