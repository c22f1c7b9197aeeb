package com.caldatix.webloan.ui.activity.productBuy;

import com.a.c.a_2;
import com.caldatix.webloan.view.ScrollableLayout;

class ProductDetailScrollListener implements ScrollableLayout.OnScrollListener {
    final ActProductDetail activity;

    ProductDetailScrollListener(ActProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        // The horizontal offset l is scaled by 0.01 before it is passed on, so l = 300 gives 3.0.
        a_2.j(activity.headView, (float) (((double) l) * 0.01d));
    }
}
