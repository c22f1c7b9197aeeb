/*
 * Shows pay records in a list row. createHolder looks up the four TextViews of an inflated row
 * once and keeps them in a PayRecordHolder. bindHolder fills that holder from one
 * SanbbiaoPayRecordEntity, copying getSdate, getSinte, getScapi and getPayoffFlag as text.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.SanbbiaoPayRecordEntity;

import java.io.Serializable;
import java.util.List;

public class SanbbiaoPayRecordAdapter<T> extends InflatingListAdapter<T> implements Serializable{

	public SanbbiaoPayRecordAdapter(int resource, Context context, List<T> data) {
		super(resource, context, data);
	}

	@Override
	public Object createHolder(View convertView) {
		PayRecordHolder holder=new PayRecordHolder();
		holder.sinteView=(TextView)convertView.findViewById(R.id.sinte);
		holder.payoffFlagView=(TextView)convertView.findViewById(R.id.payoffFlag);
		holder.scapiView=(TextView)convertView.findViewById(R.id.scapi);
		holder.sdateView=(TextView)convertView.findViewById(R.id.sdate);
		return holder;
	}

	@Override
	public void bindHolder(T t, Object viewHolder) {
		// The cast expects an object made by createHolder above; a holder of any other class
		// throws ClassCastException.
		PayRecordHolder holder=(PayRecordHolder)viewHolder;
		// The adapter is generic in T, but this cast only works when every list item is a
		// SanbbiaoPayRecordEntity.
		SanbbiaoPayRecordEntity entity=(SanbbiaoPayRecordEntity)t;

		holder.sdateView.setText(entity.getSdate());
		holder.sinteView.setText(entity.getSinte());
		holder.scapiView.setText(entity.getScapi());
		holder.payoffFlagView.setText(entity.getPayoffFlag());
	}

	class PayRecordHolder {
		TextView sinteView;
		TextView payoffFlagView;
		TextView scapiView;
		TextView sdateView;
	}
}
