/*
 * Binds invite entities to list rows, caching three text views and a divider per row. The mobile
 * number passes through CommonUtils.maskPartial before display, while the real name and
 * registration date are shown as given.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.MyInviteEntity;
import com.caldatix.webloan.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class InviteAdapter<T> extends InflatingListAdapter<T> implements
		Serializable {

	public InviteAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
	}

	@Override
	public Object createHolder(View rowView) {
		InviteHolder holder = new InviteHolder();
		holder.mobileView = (TextView) rowView
				.findViewById(R.id.invite_mobile);
		holder.realNameView = (TextView) rowView
				.findViewById(R.id.invite_realName);
		holder.regDateView = (TextView) rowView
				.findViewById(R.id.invite_regDate);
		holder.divider = rowView.findViewById(R.id.view);
		return holder;
	}

	@Override
	public void bindHolder(T obj, Object viewHolder) {
		InviteHolder holder = (InviteHolder) viewHolder;
		MyInviteEntity invite = (MyInviteEntity) obj;
		// Only the mobile number is transformed; the other fields go straight from the entity.
		holder.mobileView.setText(CommonUtils.maskPartial(invite.getMobile()));
		holder.realNameView.setText(invite.getRealName());
		holder.regDateView.setText(invite.getRegDate());
		// Reads the position field that the base getView set just before this call.
		if (this.position == this.items.size() - 1) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holder kept as the row's tag; the divider is a plain View found by the id view.
	 */
	class InviteHolder {
		TextView mobileView, realNameView, regDateView;
		View divider;
	}
}
