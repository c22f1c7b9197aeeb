/*
 * Stand-in for the support library's RecyclerView (android.support.v7.widget.RecyclerView), with
 * the members productBuy/ScrollableHelper calls: getLayoutManager() and fling(int, int). It lays
 * out and scrolls nothing, and nothing sets a layout manager on it.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No layout manager is ever set. */
	public LayoutManager getLayoutManager() {
		return null;
	}

	/** With no layout manager there is nothing to fling. */
	public boolean fling(int velocityX, int velocityY) {
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	public static abstract class LayoutManager {
	}
}
