/*
 * Chooses what a tap on an invest row does from its offline flag and pay status. The result is
 * nothing, a message, or productBuyMyVest opened in one of three states with the row entity.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.ui.activity.productBuy.productBuyFirst;
import com.caldatix.webloan.ui.activity.productBuy.productBuyMyVest;
import com.caldatix.webloan.util.CommonUtils;

/**
 * Opens the detail page of an invest record of {@link MyVestActivity} by its pay status.
 */
class VestItemClickListener implements AdapterView.OnItemClickListener {

    final MyVestActivity activity;

    VestItemClickListener(final MyVestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        CommonUtils.logMessage(position + "pos");
        // position is used directly as the index into firstTabRecords.
        MyVestEntity entity = activity.firstTabRecords.get(position);
        // Offline flag "2" is checked first and wins over any pay status. A null flag or status
        // makes equals throw.
        if (entity.getOfflineflag().equals("2")) {
            // No action for records with this flag.
        } else if (entity.getPaystatus().equals("1")) {
            // Pay status "1" only shows a message and opens nothing.
            activity.showMessage("当前出借产品预约失败");
        } else {
            // Statuses "2", "3" and "4" each map to one ProductState. Any other value matches no
            // branch, and the tap does nothing.
            if (entity.getPaystatus().equals("2")) {
                // The state is set statically on productBuyMyVest before the page starts, and the
                // entity goes in the bundle under "productEntity".
                productBuyMyVest.setCurrentState(productBuyFirst.ProductState.state_yuyue);
                Bundle bundle = new Bundle();
                bundle.putSerializable("productEntity", entity);
                activity.transActivity(productBuyMyVest.class, bundle);
            } else if (entity.getPaystatus().equals("3")) {
                productBuyMyVest.setCurrentState(productBuyFirst.ProductState.state_shouyi);
                Bundle bundle = new Bundle();
                bundle.putSerializable("productEntity", entity);
                activity.transActivity(productBuyMyVest.class, bundle);
            } else if (entity.getPaystatus().equals("4")) {
                productBuyMyVest.setCurrentState(productBuyFirst.ProductState.state_yijieqing);
                Bundle bundle = new Bundle();
                bundle.putSerializable("productEntity", entity);
                activity.transActivity(productBuyMyVest.class, bundle);
            }
        }
    }

}
