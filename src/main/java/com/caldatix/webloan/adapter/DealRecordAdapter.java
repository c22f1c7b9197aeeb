/*
 * Binds deal record entities to list rows through the base adapter's holder pattern. createHolder
 * looks up the row's text and image views once per inflated row, and bindHolder fills them for
 * each record. The icon is chosen from keywords in the business type, the amount color from the
 * sign character in the amount text, and the extra status line is filled only when it contains
 * '失败'.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.MyDealRecordEntity;
import com.caldatix.webloan.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class DealRecordAdapter<T> extends InflatingListAdapter<T> implements
		Serializable {

	public DealRecordAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
	}

	@Override
	public Object createHolder(View rowView) {
		DealRecordHolder holder = new DealRecordHolder();
		holder.dateView = (TextView) rowView.findViewById(R.id.acDate);
		holder.typeView = (TextView) rowView.findViewById(R.id.bizType);
		holder.typeNameView = (TextView) rowView.findViewById(R.id.bizTypeName);
		holder.amountView = (TextView) rowView.findViewById(R.id.amount);
		holder.iconView = (ImageView) rowView.findViewById(R.id.bizTypeImage);
		holder.newValueView = (TextView) rowView
				.findViewById(R.id.bizTypeNewValue);
		return holder;
	}

	@Override
	public void bindHolder(T obj, Object viewHolder) {
		DealRecordHolder holder = (DealRecordHolder) viewHolder;
		// The cast assumes every list item is a MyDealRecordEntity; any other type throws
		// ClassCastException.
		MyDealRecordEntity dealRecord = (MyDealRecordEntity) obj;
		holder.dateView.setText(dealRecord.getAcDate());
		holder.typeView.setText(dealRecord.getBizTypeNewName());
		holder.typeNameView.setText(dealRecord.getBizTypeName());
		holder.amountView.setText(dealRecord.getAmount());
		String type = dealRecord.getBizType();
		// With an empty type no icon is set, so a recycled row keeps the icon of the record it
		// showed before.
		if (!CommonUtils.isEmpty(type)) {
			// The tests run in order and the first match wins, so the combined 本金-and-收益 case must
			// come before the single 本金 and 收益 tests; e.g. '本金收益' gets benandsy, not benjin.
			if (type.contains("充值")) {
				holder.iconView.setImageResource(R.drawable.chong);
			} else if (type.contains("提现")) {
				holder.iconView.setImageResource(R.drawable.ti);
			} else if (type.contains("本金") && type.contains("收益"))// 这里主要包含 本金收益
																// 等于 本金+收益
			{
				holder.iconView.setImageResource(R.drawable.benandsy);
			} else if (type.contains("本金")) {
				holder.iconView.setImageResource(R.drawable.benjin);
			} else if (type.contains("收益")) {
				holder.iconView.setImageResource(R.drawable.shouyi);
			} else if (type.contains("返现")) {
				holder.iconView.setImageResource(R.drawable.fanxian);
			} else if (type.contains("提成")) {
				holder.iconView.setImageResource(R.drawable.ticheng);
			} else {
				// Any nonempty type that matches none of the keywords falls back to the tz icon.
				holder.iconView.setImageResource(R.drawable.tz);
			}
		}
		// getAmount must be non-null here. '+' is checked before '-', e.g. '+100.00' and '-50' get
		// the two set colors, while '0.00' has neither sign and gets gray.
		if (dealRecord.getAmount().contains("+")) {
			holder.amountView.setTextColor(Color.parseColor("#ff7c0d"));
		} else if (dealRecord.getAmount().contains("-")) {
			holder.amountView.setTextColor(Color.parseColor("#4fad53"));
		} else {
			holder.amountView.setTextColor(Color.GRAY);
		}
		// The text is cleared otherwise, so a recycled row does not carry an earlier record's
		// failure text.
		if (dealRecord.getBizTypeNewValue() != null
				&& dealRecord.getBizTypeNewValue().contains("失败")) {
			holder.newValueView.setText(dealRecord.getBizTypeNewValue());
		} else {
			holder.newValueView.setText("");
		}
	}

	/**
	 * Per-row cache of the looked-up views, stored as the row's tag by the base adapter.
	 */
	class DealRecordHolder {
		TextView dateView, typeView, typeNameView, amountView, newValueView;
		ImageView iconView;
	}
}
