/*
 * Loan detail screen: it binds eight text views from its layout, takes the borrow id from the
 * PrivateEntity it was started with, and requests the detail with service id "S0038". A loading
 * dialog is shown before the request. The result goes to LoanDetailCallback, which receives this
 * activity and so can reach its package-private text view fields.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.PrivateEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.DialogHelper;

import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * 借款详情
 */
public class sanbiaoBorrowDetail extends BaseActivity {
    Bundle extras;
    /**
     * Package-private so the response callback, which gets this activity, can reach them.
     */
    TextView returnTypeText, useForText, loanTypeText, comeFromText;
    TextView idStateText, contractStateText, pledgeStateText, salaryStateText;
    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_sanbiao_borrow_detail;
    }

    @Override
    protected void initView() {
        returnTypeText = (TextView) findViewById(R.id.returnType);
        useForText = (TextView) findViewById(R.id.useFor);
        loanTypeText = (TextView) findViewById(R.id.loanType);
        comeFromText = (TextView) findViewById(R.id.comeFrom);
        idStateText = (TextView) findViewById(R.id.idState);
        contractStateText = (TextView) findViewById(R.id.contractState);
        pledgeStateText = (TextView) findViewById(R.id.pledgeState);
        salaryStateText = (TextView) findViewById(R.id.salaryState);
    }

    @Override
    protected void initData() {
        titleManager.setTitle("借款详情");
        // sanbiaoBuyFirst hands on its own extras, which hold the item as "privateEntity".
        extras = getIntent().getExtras();
        // The intent must carry a PrivateEntity under "privateEntity"; with no extras or no such
        // entry this line throws a NullPointerException.
        getLoanDetail(((PrivateEntity) extras.getSerializable("privateEntity")).getBorrow_id());
    }

    /**
     * 请求借款详情
     */
    public void getLoanDetail(String id) {
        DialogHelper.showLoading(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0038");
        map.put("Id", id);
        RequestLauncher.send(this, map, new LoanDetailCallback(this), false);
    }

    @Override
    protected void onResume() {
        // Adds nothing to the base onResume.
        super.onResume();
    }
    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    /**
     * Right-side events are ignored on this screen.
     */
    @Override
    protected void RightEvent(View v) {

    }
}
