/*
 * Product detail screen. The static detailType picks which class the "productEntity" extra is read
 * as. Its fields fill menuInfo slot by slot to match menuNames, and addMenuItems then builds the
 * rows from those arrays together with menuColor. When a second interest rate exists, the rate row
 * shows a range and rateLayout explains the amount tier. Otherwise rateLayout is hidden.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.baseActivityListLeftRight;
import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;

/**
 * 产品详细介绍
 */
public class productDetail extends baseActivityListLeftRight {

    /**
     * 0 使用 ProductEntity
     * 1 使用 MyVestEntity
     */
    public static int detailType = 0;
    /**
     * Not assigned in initView. The rate explanation goes to a local view found by R.id.jiatililvm
     * instead.
     */
    TextView infoText;
    /**
     * 加息说明
     */
    LinearLayout rateLayout;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_finacing_product_detail;
    }

    @Override
    protected void initView() {
        rateLayout = (LinearLayout) findViewById(R.id.jietililv);
        // The position of each name fixes the menuInfo slot it pairs with, e.g. slot 2 is the rate
        // and slot 3 the minimum term.
        String[] menuNames = {"出借计划", "本期总金额", "预期年化收益率", "最短出借期限", "回收方式", "起息日", };
        String[] menuInfo = new String[menuNames.length];
        // Colours follow menuNames order: the first row is blue, the next two orange and the rest
        // black.
        int[] menuColor = new int[] {R.color.blue, R.color.orange, R.color.orange,
                R.color.black, R.color.black, R.color.black, R.color.black };
        // Despite its id, this view shows the minimum lending amount, e.g. 最低出借金额100元.
        TextView amountText = (TextView) findViewById(R.id.menuname);
        TextView rateInfoText = (TextView) findViewById(R.id.jiatililvm);
        Bundle bundle = getIntent().getExtras();
        // detailType is static and shared, so the caller sets it before starting this screen.
        if (detailType == 0) {
            ProductEntity productEntity = (ProductEntity) bundle.getSerializable("productEntity");
            menuInfo[0] = productEntity.getName();
            // formatAmountWan formats the total amount for the second row.
            menuInfo[1] = CommonUtils.formatAmountWan(productEntity.getAmount());
            menuInfo[4] = productEntity.getDescription();
            menuInfo[3] = productEntity.getDuration() + productEntity.getUnitString();
            // An empty InterestRate2 means a single rate. Rates 8 and 9 show as "8% ~ 9%", while 8
            // alone shows "8%".
            if (CommonUtils.isEmpty(productEntity.getInterestRate2())) {
                menuInfo[2] = productEntity.getInterestRate() + "%";
            } else {
                menuInfo[2] = productEntity.getInterestRate() + "% ~ "
                        + productEntity.getInterestRate2() + "%";
            }
            // The start-of-interest row is fixed text, not taken from the entity.
            menuInfo[5] = "T+1个工作日(T是用户成功出借的时间)";
            amountText.setText("最低出借金额" + productEntity.getMinimumAmount() + "元");
            if (CommonUtils.isEmpty(productEntity.getInterestRate2())) {
                rateLayout.setVisibility(View.GONE);
            } else {
                // The tier threshold comes from getRate2StartAmount: amounts below it earn
                // InterestRate and amounts at or above it earn InterestRate2.
                rateInfoText.setText("出借金额小于"
                        + CommonUtils.formatAmountWan(productEntity.getRate2StartAmount())
                        + ",预期年化收益率为" + productEntity.getInterestRate() + "%,出借金额大于等于"
                        + CommonUtils.formatAmountWan(productEntity.getRate2StartAmount())
                        + ",预期年化收益率为"
                        + productEntity.getInterestRate2() + "%");
            }
        }
        else if (detailType == 1) {
            MyVestEntity productEntity = (MyVestEntity) bundle.getSerializable("productEntity");
            menuInfo[0] = productEntity.getName();
            menuInfo[1] = CommonUtils.formatAmountWan(productEntity.getAmount());
            menuInfo[4] = productEntity.getDescription();
            menuInfo[3] = productEntity.getDuration() + productEntity.getUnitString();
            if (CommonUtils.isEmpty(productEntity.getInterestRate2())) {
                menuInfo[2] = productEntity.getInterestRate() + "%";
            } else {
                menuInfo[2] = productEntity.getInterestRate() + "% ~ "
                        + productEntity.getInterestRate2() + "%";
            }
            menuInfo[5] = "T+1个工作日(T是用户成功出借的时间)";
            amountText.setText("最低出借金额" + productEntity.getMinimumAmount() + "元");
            if (CommonUtils.isEmpty(productEntity.getInterestRate2())) {
                rateLayout.setVisibility(View.GONE);
            } else {
                // Same text as the ProductEntity branch, except that this one ends with a
                // semicolon.
                rateInfoText.setText("出借金额小于"
                        + CommonUtils.formatAmountWan(productEntity.getRate2StartAmount())
                        + ",预期年化收益率为" + productEntity.getInterestRate() + "%,出借金额大于等于"
                        + CommonUtils.formatAmountWan(productEntity.getRate2StartAmount())
                        + ",预期年化收益率为"
                        + productEntity.getInterestRate2() + "%;");
            }
        }


        // Every slot from 0 to 5 is filled in either branch, though not in index order.
        addMenuItems(menuNames, menuInfo, menuColor);
    }

    @Override
    protected void initData() {
        titleManager.setTitle("详情介绍");
    }

    @Override
    protected void RightEvent(View view) {

    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }
}
