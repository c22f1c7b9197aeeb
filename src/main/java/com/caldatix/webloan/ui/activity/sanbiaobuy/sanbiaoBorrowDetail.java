package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.os.Bundle;
import android.view.View;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;

/**
 * 借款详情
 */
public class sanbiaoBorrowDetail extends BaseActivity {
    Bundle extras;
    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_sanbiao_borrow_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The title is set in initData; initView has nothing to prepare.
        titleManager.setTitle("借款详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        // Back-button title style. RightEvent is empty, so tapping the right side of the title bar
        // does nothing.
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void RightEvent(View v) {

    }
}
