/*
 * Binds investment entities to list rows, filling the name, period, invest date and amount. The
 * pay status then decides which of three layouts (progress, settled, not settled) is visible, and
 * which label and color the three flag views get. All three layouts are hidden before the status
 * branch, so a recycled row never shows a layout left from an earlier record. An offline flag of
 * '2' takes precedence over the pay status in the label chain.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.view.RoundProgressBar;

import java.io.Serializable;
import java.util.List;

public class VestAdapter<T> extends InflatingListAdapter<T> implements
		Serializable {

	public VestAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
	}

	@Override
	public Object createHolder(View rowView) {
		VestHolder holder = new VestHolder();
		holder.nameView = (TextView) rowView.findViewById(R.id.Name);
		holder.durationView = (TextView) rowView.findViewById(R.id.Duration);
		holder.investTimeView = (TextView) rowView.findViewById(R.id.investTime);
		holder.investAmountView = (TextView) rowView
				.findViewById(R.id.investAmount);
		holder.incomeInfoView = (TextView) rowView
				.findViewById(R.id.IncomeInfo);
		holder.rateView = (TextView) rowView.findViewById(R.id.rate);
		holder.settleLayout = (LinearLayout) rowView.findViewById(R.id.settle);
		holder.noSettleLayout = (LinearLayout) rowView
				.findViewById(R.id.nosettle);
		holder.divider = rowView.findViewById(R.id.view);
		holder.progressBar = (RoundProgressBar) rowView.findViewById(R.id.round_view);
		// The percent color is set once per inflated row here rather than on each bind.
		holder.progressBar.setPercentColor(context.getResources().getColor(R.color.blue));//设置进度显示属性
		holder.progressLayout = (LinearLayout) rowView
				.findViewById(R.id.progress);
		holder.interestView = (TextView) rowView.findViewById(R.id.shouyiM);
		holder.overdueView = (TextView) rowView.findViewById(R.id.yuqi);
		holder.flagView = (TextView) rowView.findViewById(R.id.flag);
		holder.flag1View = (TextView) rowView.findViewById(R.id.flag1);
		holder.flag2View = (TextView) rowView.findViewById(R.id.flag2);

		return holder;
	}

	@Override
	public void bindHolder(T obj, Object viewHolder) {

		VestHolder holder = (VestHolder) viewHolder;
		MyVestEntity myVest = (MyVestEntity) obj;
		holder.nameView.setText(myVest.getName());
		// Wraps the sub name, e.g. '3' shows '第3期'.
		holder.durationView.setText("第" + myVest.getSubName() + "期");
		// Only the part before the first space is shown, e.g. 'D T' shows 'D 出借'; a null time
		// leaves the recycled row's earlier text.
		if (myVest.getInvestTime() != null) {
			String[] strs = myVest.getInvestTime().split(" ");
			holder.investTimeView.setText(strs[0] + " 出借");
		}
		holder.investAmountView.setText(myVest.getInvestAmount() + "元");
		holder.incomeInfoView.setText(myVest.getDescription());
		if (this.position == this.items.size() - 1) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// Resetting all three layouts first means that a status matching no branch leaves the row
		// with none of them visible.
		holder.progressLayout.setVisibility(View.GONE);
		holder.settleLayout.setVisibility(View.GONE);
		holder.noSettleLayout.setVisibility(View.GONE);
		// getPaystatus must be non-null here. Statuses '1' and '2' share the progress layout,
		// whose bar value is parsed from the progress string as a float, so non-numeric text
		// throws.
		if (myVest.getPaystatus().equals("1")
				|| myVest.getPaystatus().equals("2")) {
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.progressBar
					.setProgress(Float.parseFloat(myVest.getProgress()));
			holder.rateView.setText(myVest.getRate() + "%");
			holder.rateView.setText(myVest.getAllRinte() + "元");
			holder.overdueView.setText("出借收益");

		} else if (myVest.getPaystatus().equals("4")) {
			// Status '4' shows the settled layout.
			holder.settleLayout.setVisibility(View.VISIBLE);
			holder.rateView.setText(myVest.getAllRinte() + "元");
			holder.overdueView.setText("出借收益");

		} else if (myVest.getPaystatus().equals("3")) {
			// Status '3' shows the not-settled layout and adds the getHasInterest value with '元'
			// in interestView.
			holder.noSettleLayout.setVisibility(View.VISIBLE);
			holder.interestView.setText(myVest.getHasInterest() + "元");
			holder.rateView.setText(myVest.getAllRinte() + "元");
			holder.overdueView.setText("出借收益");

		}

		// getPaystatus is already known to be non-null from the equals calls above. When it is
		// nonempty, getOfflineflag must be non-null, and an offline flag of '2' blanks the labels
		// in red before any status is checked; e.g. status '3' with offline flag '2' shows no
		// label.
		if (CommonUtils.isEmpty(myVest.getPaystatus())) {
			holder.flagView.setText("");
			holder.flag1View.setText("");
			holder.flag2View.setText("");
		} else if (myVest.getOfflineflag().equals("2")) {
			holder.flagView.setText("");
			holder.flagView.setTextColor(Color.RED);
			holder.flag1View.setText("");
			holder.flag1View.setTextColor(Color.RED);
			holder.flag2View.setText("");
			holder.flag2View.setTextColor(Color.RED);
		} else if (myVest.getPaystatus().equals("2")) {
			// Status '2' gets the same label and blue color on all three flag views.
			holder.flagView.setText("预约中");
			holder.flagView.setTextColor(context.getResources().getColor(
					R.color.blue));
			holder.flag1View.setText("预约中");
			holder.flag1View.setTextColor(context.getResources().getColor(
					R.color.blue));
			holder.flag2View.setText("预约中");
			holder.flag2View.setTextColor(context.getResources().getColor(
					R.color.blue));
		} else if (myVest.getPaystatus().equals("4")) {
			// Status '4' sets no color, so the flag views keep the layout default or whatever
			// color a recycled row had.
			holder.flagView.setText("已结清");
			holder.flag1View.setText("已结清");
			holder.flag2View.setText("已结清");

		} else if (myVest.getPaystatus().equals("3")) {
			holder.flagView.setText("收益中");
			holder.flag1View.setText("收益中");
			holder.flag2View.setText("收益中");
			holder.flagView.setTextColor(context.getResources().getColor(
					R.color.orange));
			holder.flag1View.setTextColor(context.getResources().getColor(
					R.color.orange));
			holder.flag2View.setTextColor(context.getResources().getColor(
					R.color.orange));
		} else if (myVest.getPaystatus().equals("1")) {

			// Status '1' gets the same label in red on all three flag views.
			holder.flagView.setText("出借失败");
			holder.flagView.setTextColor(Color.RED);
			holder.flag1View.setText("出借失败");
			holder.flag1View.setTextColor(Color.RED);
			holder.flag2View.setText("出借失败");
			holder.flag2View.setTextColor(Color.RED);
		}

	}

	/**
	 * Holder kept as the row's tag, with its views looked up once in createHolder.
	 */
	class VestHolder {
		TextView nameView, durationView, investTimeView, investAmountView,
				incomeInfoView, rateView, interestView, overdueView,
				flagView, flag1View, flag2View;
		LinearLayout settleLayout, noSettleLayout, progressLayout;
		RoundProgressBar progressBar;
		View divider;
	}
}
