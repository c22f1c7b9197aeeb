/*
 * Stand-in for the support library's LinearLayoutManager (android.support.v7.widget), with the one
 * member productBuy/ScrollableHelper calls. It lays nothing out, so the first item is the first
 * visible one.
 */
package android.support.v7.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public int findFirstVisibleItemPosition() {
		return 0;
	}
}
