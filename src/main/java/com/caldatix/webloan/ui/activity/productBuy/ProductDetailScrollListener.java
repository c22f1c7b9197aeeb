package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.view.ScrollableLayout;
import com.nineoldandroids.view.ViewHelper;

class ProductDetailScrollListener implements ScrollableLayout.OnScrollListener {
    final ActProductDetail activity;

    ProductDetailScrollListener(ActProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(int currentY, int maxY) {
        // The scroll offset is scaled by 0.01 before it is passed on, so currentY = 300 gives 3.0.
        ViewHelper.setTranslationY(activity.headView, (float) (((double) currentY) * 0.01d));
    }
}
