/*
 * Opens a detail screen when a row of PrivateFragment's first tab (dyList) is tapped. A row whose
 * borrowstatus is "5" opens productBuyYiman with no data. Any other row sets a static state on
 * sanbiaoBuyFirst, chosen by AppConfig.loggedIn, and starts it for result with request code 3,
 * passing the entity under the key "privateEntity".
 */
package com.caldatix.webloan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldatix.webloan.ui.activity.productBuy.productBuyFirst;
import com.caldatix.webloan.ui.activity.productBuy.productBuyYiman;
import com.caldatix.webloan.ui.activity.sanbiaobuy.sanbiaoBuyFirst;

import common.info.AppConfig;

class PrivateListItemClickListener implements AdapterView.OnItemClickListener {
    final PrivateFragment privateFragment;

    PrivateListItemClickListener(PrivateFragment privateFragment) {
        this.privateFragment = privateFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes dyList directly, so the list order must match the rows shown.
        bundle.putSerializable("privateEntity", privateFragment.dyList.get(position));
        if(privateFragment.dyList.get(position).getBorrowstatus().equals("5")){
            privateFragment.openActivity(productBuyYiman.class,null);
        }else {
            if (AppConfig.loggedIn) {
                // The state is set statically before the launch; both branches open the same
                // activity with the same bundle and differ only in this state.
                sanbiaoBuyFirst.setState(productBuyFirst.ProductState.state_zhaobiao);
                privateFragment.openActivityForResult(sanbiaoBuyFirst.class, bundle, 3);
            }else {
                sanbiaoBuyFirst.setState(productBuyFirst.ProductState.state_weidengu);
                privateFragment.openActivityForResult(sanbiaoBuyFirst.class, bundle, 3);
            }
        }
    }
}
