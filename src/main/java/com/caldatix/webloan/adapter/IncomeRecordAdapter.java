/*
 * Binds income record entities to list rows through the base adapter's holder pattern. Each row
 * caches four text views and shows amount, type, and a date value split into a date part and a
 * time part.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.MyIncomeRecordEntity;
import com.caldatix.webloan.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class IncomeRecordAdapter<T> extends InflatingListAdapter<T> implements
		Serializable {

	public IncomeRecordAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
	}

	@Override
	public Object createHolder(View rowView) {
		IncomeRecordHolder holder = new IncomeRecordHolder();
		holder.amountView = (TextView) rowView.findViewById(R.id.Amount);
		holder.typeView = (TextView) rowView.findViewById(R.id.Type);
		holder.dateView = (TextView) rowView.findViewById(R.id.Date);
		holder.timeView = (TextView) rowView.findViewById(R.id.Date1);
		return holder;
	}

	@Override
	public void bindHolder(T obj, Object viewHolder) {
		IncomeRecordHolder holder = (IncomeRecordHolder) viewHolder;
		MyIncomeRecordEntity incomeRecord = (MyIncomeRecordEntity) obj;
		// With an empty date the row shows no date or time.
		if (!CommonUtils.isEmpty(incomeRecord.getDate())) {
			// Splits on a single space, e.g. 'D T' puts D in the date view and T in the time view;
			// with no space the whole value goes to the date view.
			String[] strs = incomeRecord.getDate().split(" ");
			holder.dateView.setText(strs[0]);
			// Visibility is set on both branches because rows are recycled; a time view hidden for
			// an earlier record would otherwise stay hidden.
			if (strs.length > 1) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(strs[1]);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}
		} else {
			holder.dateView.setText("");
			holder.timeView.setVisibility(View.GONE);
		}
		holder.typeView.setText(incomeRecord.getType());
		holder.amountView.setText(incomeRecord.getAmount());
	}

	/**
	 * Holder kept as the row's tag; its views are looked up once in createHolder.
	 */
	class IncomeRecordHolder {
		TextView amountView, typeView, dateView, timeView;
	}
}
