/*
 * Keeps a horizontally scrolling row of text tabs in step with a ViewPager and draws the
 * indicator, underline and dividers itself in onDraw. setViewPager must come first: it installs
 * the internal PageListener on the pager, rebuilds the tabs and sets tabCount, and until then
 * onDraw and scrollToChild return at once. The pager's scroll callbacks store currentPosition and
 * currentPositionOffset, which onDraw uses to slide the indicator and scrollToChild uses to keep
 * the active tab in view. Each callback is then forwarded to delegateListener.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;

/**
 * One tab per page of a ViewPager, titled with the adapter's page title. A tap on a tab opens its
 * page; an indicator line under the tabs follows the pager as it scrolls. The pager's page changes
 * are passed on to the listener given by setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	/**
	 * Receives the pager's callbacks after this strip has handled them, because setViewPager puts
	 * PageListener in the pager's single listener slot.
	 */
	private ViewPager.OnPageChangeListener delegateListener;
	/**
	 * Tab count set by setViewPager; zero before that, which makes onDraw and scrollToChild do
	 * nothing.
	 */
	private int tabCount;
	private int currentPosition;
	/**
	 * Fraction from 0 to 1 that the pager has scrolled from currentPosition toward the next page.
	 */
	private float currentPositionOffset;
	/**
	 * Last scroll position applied, so scrollToChild skips scrollTo when the target is unchanged.
	 */
	private int lastScrollX;

	private int indicatorColor;
	private int underlineColor;
	private int dividerColor;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	/**
	 * Gap kept left of the active tab once past the first tab, so the previous tab stays partly
	 * visible.
	 */
	private int scrollOffset;
	private int tabBackgroundResId;
	/**
	 * True gives every tab weight 1 and equal width; false sizes each tab to its text.
	 */
	private boolean shouldExpand;
	private boolean textAllCaps;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the tab row stretch to the view's width when the tabs are narrower, which the equal
		// weights of shouldExpand rely on.
		setFillViewport(true);
		// Scroll views skip onDraw by default; the indicator, underline and dividers are drawn
		// there, so drawing must be on.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1A000000);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, (int) (3 * density));
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, (int) (1 * density));
		dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, (int) (12 * density));
		tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, (int) (24 * density));
		scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, (int) (52 * density));
		tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, R.drawable.background_tab);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, true);
		textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, true);
		a.recycle();
	}

	public void setIndicatorColorResource(int resId) {
		indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegateListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces any listener already set on the pager; outside code must use
		// setOnPageChangeListener here instead.
		pager.setOnPageChangeListener(new PageListener());
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setAllCaps(textAllCaps);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setTextColor(0xFF666666);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setBackgroundResource(tabBackgroundResId);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(i));
			tabsContainer.addView(tab, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Only the page is read here; the offset keeps its earlier value and no scroll happens
		// until the pager reports one.
		currentPosition = pager.getCurrentItem();
		invalidate();
	}

	private void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		// Target is the tab's left edge plus the pixel offset into it: tab left 400 and offset 60
		// give 460, then minus scrollOffset (52 at density 1) gives 408.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The first tab with no offset scrolls to exactly 0, so the strip sits flush left.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();

		// 指示线：当前页的标签下，滑动时向下一个标签过渡
		paint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Blends linearly toward the next tab: at offset 0.25 with the current left edge at 0
			// and the next at 200, lineLeft is 50.
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, paint);

		paint.setColor(underlineColor);
		// Spans the whole tab container, which can be wider than the visible area.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

		paint.setColor(dividerColor);
		// One divider between each pair of neighbouring tabs (tabCount - 1 lines), inset by
		// dividerPadding from the top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
		}
	}

	private final class TabClickListener implements View.OnClickListener {
		private final int position;

		TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The pager's resulting scroll callbacks move the indicator and the strip.
			pager.setCurrentItem(position);
		}
	}

	private final class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// Offset turned into pixels of the current tab's width: 0.5 of a 200 px tab is 100.
			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			invalidate();
			if (delegateListener != null) {
				delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling settles, snaps to the page the pager ended on, so the active tab ends
			// up in place.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegateListener != null) {
				delegateListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (delegateListener != null) {
				delegateListener.onPageSelected(position);
			}
		}
	}
}
