/*
 * Plain details screen. It inflates a fixed layout, uses the back-style title bar and sets the
 * title 出借详情, with no views bound and no data loaded.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;

public class productBuyYiman extends BaseActivity  {

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_finacing_detail_full;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleManager.setTitle("出借详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void RightEvent(View view) {

    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }
}
