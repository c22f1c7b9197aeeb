/*
 * Shows investment records in a list row. createHolder caches the amount, user-name and two time
 * TextViews of an inflated row in a VestRecordHolder. bindHolder copies one
 * SanbbiaoVestRecordEntity into them, so both time views show the same getInvestTime string.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.SanbbiaoVestRecordEntity;

import java.io.Serializable;
import java.util.List;

public class SanbbiaoVestRecordAdapter<T> extends InflatingListAdapter<T> implements Serializable{

	public SanbbiaoVestRecordAdapter(int resource, Context context, List<T> data) {
		super(resource, context, data);
	}

	@Override
	public Object createHolder(View convertView) {
		VestRecordHolder holder=new VestRecordHolder();
		holder.investAmountView=(TextView)convertView.findViewById(R.id.investAmount);
		holder.userNameView=(TextView)convertView.findViewById(R.id.userName);
		holder.investTimeView1=(TextView)convertView.findViewById(R.id.investTime1);
		holder.investTimeView2=(TextView)convertView.findViewById(R.id.investTime2);

		return holder;
	}

	@Override
	public void bindHolder(T t, Object viewHolder) {
		// The holder must be the VestRecordHolder returned by createHolder, or the cast fails.
		VestRecordHolder holder=(VestRecordHolder)viewHolder;
		// Although the class takes any T, bindHolder only works for SanbbiaoVestRecordEntity
		// items; other types throw ClassCastException.
		SanbbiaoVestRecordEntity entity=(SanbbiaoVestRecordEntity)t;

		holder.investAmountView.setText(entity.getInvestAmount());
		holder.userNameView.setText(entity.getUserName());
		holder.investTimeView1.setText(entity.getInvestTime());
		holder.investTimeView2.setText(entity.getInvestTime());
	}

	class VestRecordHolder {
		TextView investAmountView;
		TextView userNameView;
		TextView investTimeView1;
		TextView investTimeView2;
	}
}
