/*
 * Binds invite tender entities to list rows. createHolder caches five text views and a divider,
 * and bindHolder copies the mobile number, real name, invest amount, status and price straight
 * from the entity without formatting.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.MyInviteTenderEntity;

import java.io.Serializable;
import java.util.List;

public class InviteTenderAdapter<T> extends InflatingListAdapter<T> implements
		Serializable {

	public InviteTenderAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
	}

	@Override
	public Object createHolder(View rowView) {
		InviteTenderHolder holder = new InviteTenderHolder();
		holder.mobileView = (TextView) rowView
				.findViewById(R.id.invite_mobile);
		holder.realNameView = (TextView) rowView
				.findViewById(R.id.invite_realName);
		holder.investAmountView = (TextView) rowView
				.findViewById(R.id.invite_investAmount);
		holder.statusView = (TextView) rowView.findViewById(R.id.invite_status);
		holder.priceView = (TextView) rowView.findViewById(R.id.invite_price);
		holder.divider = rowView.findViewById(R.id.view);
		return holder;
	}

	@Override
	public void bindHolder(T obj, Object viewHolder) {

		InviteTenderHolder holder = (InviteTenderHolder) viewHolder;
		// The cast assumes every list item is a MyInviteTenderEntity; any other type throws
		// ClassCastException.
		MyInviteTenderEntity inviteTender = (MyInviteTenderEntity) obj;
		holder.mobileView.setText(inviteTender.getMobile());
		holder.realNameView.setText(inviteTender.getRealName());
		holder.investAmountView
				.setText(inviteTender.getInvestAmount());
		holder.statusView.setText(inviteTender.getStatus());
		holder.priceView.setText(inviteTender.getPrice());

		// position is the field the base getView set for the row now being bound.
		if (this.position == this.items.size() - 1) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Holder kept as the row's tag, filled once per inflated row in createHolder.
	 */
	class InviteTenderHolder {
		TextView mobileView, realNameView, investAmountView, statusView,
				priceView;
		View divider;
	}
}
