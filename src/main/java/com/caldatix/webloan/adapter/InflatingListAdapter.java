/*
 * Abstract ListView adapter that inflates a row layout only when no recycled view is offered, and
 * stores a subclass-made holder in that view's tag. On each getView call it reads the holder back
 * and passes it with the item first to bindHolder, then to bindPosition. Subclasses must supply
 * createHolder and bindHolder, while bindPosition is an optional hook. getView also records the
 * requested position in a shared field that subclasses read during binding.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的可复用适配器 抽取getView实现的公共部分(加载项目配置等)
 */
public abstract class InflatingListAdapter<T> extends BaseAdapter {
	protected View currentView;
	/**
	 * Overwritten by each getView before the bind calls, so it is only meaningful while the
	 * current row is being bound.
	 */
	protected int position = 0;
	protected Context context;
	protected int layoutId;
	/**
	 * Kept as the caller's list, not a copy; a null list makes getCount report zero and getItem
	 * return null.
	 */
	List<?> items = null;

	/**
	 * 用于给ListView加载不同样经式布局
	 * 
	 * @param layoutId
	 *            加载的布局
	 * @param context
	 *            上下文 一般情况下用父界面即可
	 * @param items
	 *            目标数据
	 */
	public InflatingListAdapter(int layoutId, Context context, List<T> items) {
		super();
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int location) {
		// An out-of-range location throws from List.get.
		return items != null ? items.get(location) : null;
	}

	@Override
	public long getItemId(int location) {

		return items != null ? items.size() : 0;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		// Stored first so that subclass bind methods can compare this.position against the list
		// size.
		this.position = position;
		// 重用行视图，不必每次都重新加载
		if (rowView == null) {
			// 填充行布局
			rowView = this.inflateView();
			// 加载holder
			Object holder = this.createHolder(rowView);
			// 缓存holder 下次使用时
			rowView.setTag(holder);
		}

		// 获取Holder
		Object holder = rowView.getTag();

		// 填充数据
		T obj = (T) items.get(position);
		// bindHolder runs before bindPosition, so bindPosition can override anything bindHolder
		// set.
		bindHolder(obj, holder);
		bindPosition(obj, holder, position);
		// 返回行视图
		return rowView;
	}

	private View inflateView() {
		View lay = null;
		// With layoutId 0 nothing is inflated and null is returned.
		if (layoutId != 0) {
			// A null parent means the root layout parameters from the row XML are not applied
			// against the ListView.
			lay = LayoutInflater.from(context).inflate(layoutId, null);
		}
		return lay;
	}

	// 加载Holder
	public abstract Object createHolder(View rowView);

	// 绑定Holder
	public abstract void bindHolder(T obj, Object holder);

	// 绑定Holder及其位置
	public void bindPosition(T obj, Object holder, int position) {
	}

}
