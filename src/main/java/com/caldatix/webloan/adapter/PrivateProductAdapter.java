/*
 * Binds private product entities to list rows. Unit suffixes are appended to the deadline, amount
 * and annual rate, and a round progress bar is driven from the entity's percent string.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.PrivateEntity;
import com.caldatix.webloan.view.RoundProgressBar;

import java.io.Serializable;
import java.util.List;

public class PrivateProductAdapter<T> extends InflatingListAdapter<T> implements
		Serializable {

	public PrivateProductAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
	}

	@Override
	public Object createHolder(View rowView) {
		PrivateHolder holder = new PrivateHolder();
		holder.titleView = (TextView) rowView.findViewById(R.id.borrowtitle);
		holder.deadlineView = (TextView) rowView.findViewById(R.id.deadline);
		holder.amountView = (TextView) rowView
				.findViewById(R.id.borrowamount);
		holder.borrowWayView = (TextView) rowView
				.findViewById(R.id.borrowway);
		holder.annualRateView = (TextView) rowView
				.findViewById(R.id.anualrate);
		holder.progressBar=(RoundProgressBar) rowView.findViewById(R.id.round_view);

		return holder;
	}

	@Override
	public void bindHolder(T obj, Object viewHolder) {

		PrivateHolder holder = (PrivateHolder) viewHolder;
		PrivateEntity privateEntity = (PrivateEntity) obj;
		holder.titleView.setText(privateEntity.getBorrowtitle());
		// Suffixes are added to the raw entity strings, e.g. deadline '12' shows '12个月' and amount
		// '5' shows '5万元'; a null value shows as 'null' followed by the suffix.
		holder.deadlineView.setText(privateEntity.getDeadline()+"个月");
		holder.amountView.setText(privateEntity.getBorrowamount()+"万元");
		holder.annualRateView.setText(privateEntity.getAnualrate()+"%");
		holder.borrowWayView.setText(privateEntity.getBorrowway());
		// The percent string must parse as a float, e.g. '37.5' gives progress 37.5; null throws
		// NullPointerException and non-numeric text throws NumberFormatException.
		holder.progressBar.setProgress(Float.parseFloat(privateEntity.getPecent()));
	}

	/**
	 * Holder kept as the row's tag, with its views looked up in createHolder.
	 */
	class PrivateHolder {
		TextView titleView, deadlineView, amountView,
				annualRateView, borrowWayView;
		RoundProgressBar progressBar;
		View divider;
	}
}
