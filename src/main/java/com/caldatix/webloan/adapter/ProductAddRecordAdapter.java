/*
 * Binds product add record entities to list rows, showing the rate, a date-and-time value, the
 * investor and the amount. A null item is skipped, so the recycled row keeps its previous text.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.ProductAddRecordEntity;

import java.io.Serializable;
import java.util.List;

public class ProductAddRecordAdapter<T> extends InflatingListAdapter<T>
		implements Serializable {

	public ProductAddRecordAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
	}

	@Override
	public Object createHolder(View rowView) {
		ProductAddRecordHolder holder = new ProductAddRecordHolder();
		holder.amountView = (TextView) rowView.findViewById(R.id.Amount);
		holder.investerView = (TextView) rowView.findViewById(R.id.Invester);
		holder.rateView = (TextView) rowView.findViewById(R.id.shouyilv);
		holder.dateView = (TextView) rowView.findViewById(R.id.Date2);
		return holder;
	}

	@Override
	public void bindHolder(T obj, Object viewHolder) {
		ProductAddRecordHolder holder = (ProductAddRecordHolder) viewHolder;
		ProductAddRecordEntity addRecord = (ProductAddRecordEntity) obj;
		if (addRecord != null) {
			// The date is expected to contain at least one space. The first two space-separated
			// parts are joined back with one space, e.g. 'D T' shows 'D T' and 'D T X' shows 'D
			// T'.
			String[] strs = addRecord.getDate().split(" ");
			holder.rateView.setText(addRecord.getMyInterestRate());
			holder.dateView.setText(strs[0] + " " + strs[1]);
			holder.investerView.setText(addRecord.getInvester());
			holder.amountView.setText(addRecord.getAmount());
		}
	}

	/**
	 * Holder kept as the row's tag, with four text views looked up once in createHolder.
	 */
	class ProductAddRecordHolder {
		TextView amountView, investerView, rateView, dateView;
	}
}
