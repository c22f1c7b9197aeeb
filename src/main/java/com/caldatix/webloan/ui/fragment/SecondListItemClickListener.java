/*
 * Opens a detail screen when a row of PrivateFragment's second tab (creditList) is tapped. Status
 * "5" opens productBuyYiman with no extras. Otherwise sanbiaoBuyFirst receives the entity under
 * "privateEntity" and a static state chosen from the login flag, and is started for result with
 * request code 3.
 */
package com.caldatix.webloan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldatix.webloan.ui.activity.productBuy.productBuyFirst;
import com.caldatix.webloan.ui.activity.productBuy.productBuyYiman;
import com.caldatix.webloan.ui.activity.sanbiaobuy.sanbiaoBuyFirst;

import common.info.AppConfig;

class SecondListItemClickListener implements AdapterView.OnItemClickListener {
    final PrivateFragment privateFragment;

    SecondListItemClickListener(PrivateFragment privateFragment) {
        this.privateFragment = privateFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes creditList directly, so the list order must match the rows shown.
        bundle.putSerializable("privateEntity", privateFragment.creditList.get(position));
        if(privateFragment.creditList.get(position).getBorrowstatus().equals("5")){
            privateFragment.openActivity(productBuyYiman.class,null);
        }else {
            if (AppConfig.loggedIn) {
                if(privateFragment.creditList.get(position).getBorrowstatus().equals("5")){
                    sanbiaoBuyFirst.setState(productBuyFirst.ProductState.state_yiman);
                }else {
                    sanbiaoBuyFirst.setState(productBuyFirst.ProductState.state_zhaobiao);
                }
                // Both login branches start the same activity with request code 3; only the static
                // state set beforehand differs.
                privateFragment.openActivityForResult(sanbiaoBuyFirst.class, bundle, 3);
            } else {
                // Logged-out users get state_weidengu, with the same bundle and request code as
                // the logged-in path.
                sanbiaoBuyFirst.setState(productBuyFirst.ProductState.state_weidengu);
                privateFragment.openActivityForResult(sanbiaoBuyFirst.class, bundle, 3);
            }
        }
    }
}
