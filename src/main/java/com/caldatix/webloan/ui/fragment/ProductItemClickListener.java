/*
 * Opens a screen for a tapped product row. Position p maps to products.get(p - 1), and position
 * products.size() + 1 is ignored; with 10 products, positions 1 to 10 open a product and 11 does
 * nothing. A product with status "4" opens ActProductDetail after its id is stored in that class's
 * static field, and any other status opens productBuyYiman.
 */
package com.caldatix.webloan.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.ui.activity.productBuy.ActProductDetail;
import com.caldatix.webloan.ui.activity.productBuy.productBuyYiman;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	
	final FinancingFragment financingFragment;
	
	ProductItemClickListener(FinancingFragment financingFragment) {
		this.financingFragment = financingFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(position!=financingFragment.products.size()+1){
			ProductEntity entity = financingFragment.products.get(position-1);
			if(!entity.getStatus().equals("4")){
				financingFragment.openActivity(productBuyYiman.class,null);
			}else{
				ActProductDetail.productId=entity.getId();
				financingFragment.openActivity(ActProductDetail.class,null);
			}
		}
	}

}
