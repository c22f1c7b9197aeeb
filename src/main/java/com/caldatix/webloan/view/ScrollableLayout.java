package com.caldatix.webloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.caldatix.webloan.ui.activity.productBuy.ScrollableHelper;

/**
 * Vertical layout whose first child is a header that scrolls away. The children below it (tab
 * strip, then a pager with match_parent height) get the layout's own height, so once the header is
 * scrolled off (currentY == maxY, the header height) they fill the layout. A drag moves the header
 * while it is not fully off (finger up) or while the current page, read through getHelper(), is at
 * its top (finger down); everything else goes to the page.
 */
public class ScrollableLayout extends LinearLayout {
	private final ScrollableHelper helper = new ScrollableHelper();
	private final Scroller scroller;
	private final int touchSlop;
	private final int minimumVelocity;
	private final int maximumVelocity;
	private VelocityTracker velocityTracker;
	private OnScrollListener listener;
	private View headView;
	private int maxY;
	private float downY;
	private float lastY;
	private boolean dragging;
	private boolean flingUp;

	public interface OnScrollListener {
		void onScrolled(int currentY, int maxY);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public ScrollableHelper getHelper() {
		return helper;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		headView = getChildAt(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		headView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		maxY = headView.getMeasuredHeight();
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The children are measured for the height plus the header, the layout itself keeps its height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		boolean handled = super.dispatchTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		return handled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (Math.abs(dy) > touchSlop && (dy < 0 ? getScrollY() < maxY
					: getScrollY() > 0 && helper.isScrollableAtTop())) {
				dragging = true;
				lastY = ev.getY();
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				scrollBy(0, (int) (lastY - ev.getY()));
				lastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocity = -(int) velocityTracker.getYVelocity();
				if (Math.abs(velocity) > minimumVelocity) {
					flingUp = velocity > 0;
					scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
					invalidate();
				}
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			if (flingUp && y >= maxY) {
				// The header is off: the rest of the fling goes to the page.
				helper.fling2((int) scroller.getCurrVelocity(), scroller.getFinalY() - y,
						scroller.getDuration() - scroller.timePassed());
				scroller.forceFinished(true);
			}
			scrollTo(0, y);
			postInvalidate();
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrolled(t, maxY);
		}
	}
}
