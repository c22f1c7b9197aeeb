/*
 * Fragment with a header layout above a tabbed ViewPager inside a ScrollableLayout. onCreateView
 * inflates fragment_imageheader and finds the header, pager and tab strip. It sends scroll events
 * to a ParallaxScrollListener that holds this fragment, and lets setupTabs from BasePagerFragment
 * connect the pager, strip and scrollable layout. headerLayout and progressBar are
 * package-visible, while nameText and scrollableLayout are private.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.view.PagerSlidingTabStrip;
import com.caldatix.webloan.view.RoundProgressBarGen;
import com.caldatix.webloan.view.ScrollableLayout;

public class ParallaxImageHeaderFragment extends BasePagerFragment {
    private TextView nameText;
    private ScrollableLayout scrollableLayout;
	RoundProgressBarGen progressBar;
    LinearLayout headerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_imageheader,
                container, false);
        ViewPager viewPager = (ViewPager) contentView
                .findViewById(R.id.viewPager);
        headerLayout = (LinearLayout) contentView
        		.findViewById(R.id.rl_head);
        scrollableLayout = (ScrollableLayout) contentView
                .findViewById(R.id.scrollableLayout);
        // The scroll listener is attached before setupTabs receives the layout, so it is in place
        // once the tabs are wired.
        scrollableLayout
                .setOnScrollListener(new ParallaxScrollListener(this));
        PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) contentView
                .findViewById(R.id.pagerStrip);
        setupTabs(viewPager, indicator, scrollableLayout);

        nameText = (TextView) contentView.findViewById(R.id.name);
        progressBar = (RoundProgressBarGen) contentView.findViewById(R.id.round_view);
        // The ring progress gets a fixed 71 here, and nameText is looked up but given no text in
        // this method.
        progressBar.setProgress(71.0F);
        return contentView;
    }

}
