/*
 * Moves the header with the scroll, by a hundredth of the scroll offset: scrolling 500 px moves
 * headerLayout down 5 px. maxY is not used.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.view.ScrollableLayout;
import com.nineoldandroids.view.ViewHelper;

class ParallaxScrollListener implements ScrollableLayout.OnScrollListener {
    final ParallaxImageHeaderFragment fragment;
    ParallaxScrollListener(ParallaxImageHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int currentY, int maxY) {
        // The product is cast to float after the multiply, so 250 gives 2.5f. There is no rounding
        // to whole pixels.
        float f = (float) (currentY * 0.01);
        ViewHelper.setTranslationY(fragment.headerLayout, f);

    }
}
