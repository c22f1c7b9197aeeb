/*
 * Binds product entities to list rows. createHolder looks up the views and styles the seek bar
 * once per inflated row, and bindHolder is empty, so all per-row binding happens in bindPosition.
 * Binding hides the separator on the first row and shows the remaining amount in wan for type '2',
 * or a one- or two-rate layout otherwise. It then sets the seek bar progress, renders the rates as
 * enlarged HTML text, and picks a description icon by how the description ends.
 */
package com.caldatix.webloan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DisplayUtil;
import com.caldatix.webloan.view.NumberSeekBar;

import java.io.Serializable;
import java.util.List;

public class ProductAdapter<T> extends InflatingListAdapter<T> implements
		Serializable {

	/**
	 * The same context the base class holds, kept here for resource lookups and pixel conversion.
	 */
	private Context mContext;

	public ProductAdapter(int layoutId, Context context, List<T> items) {
		super(layoutId, context, items);
		this.mContext = context;
	}

	@Override
	public Object createHolder(View rowView) {
		ProductHolder holder = new ProductHolder();
		holder.nameView = (TextView) rowView.findViewById(R.id.Name);
		holder.rateSeekBar = (NumberSeekBar) rowView.findViewById(R.id.round_view);
		// The styling is applied here, once per inflated row, because recycled rows keep it across
		// binds.
		holder.rateSeekBar.setTextSize(DisplayUtil.toPixels(mContext, 9.0F));
		holder.rateSeekBar.setTextColor(Color.parseColor("#007ef4"));
		holder.rateSeekBar.setTextMargins(0, 0);
		holder.rateSeekBar.setTextPadding(-4, 0);
		holder.rateView = (TextView) rowView.findViewById(R.id.InterestRate);
		holder.descriptionView = (TextView) rowView
				.findViewById(R.id.Description);
		holder.minAmountView = (TextView) rowView
				.findViewById(R.id.MinimumAmount);

		holder.rateEndAmountView = (TextView) rowView
				.findViewById(R.id.RateEndAmount);
		holder.rate2StartAmountView = (TextView) rowView
				.findViewById(R.id.Rate2StartAmount);
		holder.rate1View = (TextView) rowView
				.findViewById(R.id.InterestRate1);

		holder.secondRateLayout = (LinearLayout) rowView
				.findViewById(R.id.ratetwoLin);
		holder.separator = rowView.findViewById(R.id.sep);
		return holder;
	}

	/**
	 * Left empty; getView calls bindPosition right after this, and bindPosition receives the
	 * position as a parameter.
	 */
	@Override
	public void bindHolder(T obj, Object holder) {
	}

	// 第一项不显示分隔线
	@Override
	public void bindPosition(T obj, Object viewHolder, int position) {
		ProductHolder holder = (ProductHolder) viewHolder;
		ProductEntity product = (ProductEntity) obj;
		holder.nameView.setText(product.getName());
		holder.nameView.setTypeface(Typeface.MONOSPACE,
				Typeface.ITALIC);
		// Uses the position parameter, not the shared field.
		if (position == 0) {
			holder.separator.setVisibility(View.GONE);
		} else {
			holder.separator.setVisibility(View.VISIBLE);
		}

		// getType must be non-null. Type '2' divides the raw remaining amount by 10000 and prints
		// the double, e.g. '150000' shows '剩余可出借金额15.0万'; a non-numeric amount throws
		// NumberFormatException.
		if (product.getType().equals("2")) {
			double remainAmount = Double.parseDouble(product
					.getRemaindAmount()) / 10000;
			double amount = Double
					.parseDouble(product.getAmount()) / 10000;
			holder.minAmountView.setText("剩余可出借金额"
					+ String.valueOf(remainAmount)+"万");
			// The second-rate row is always hidden for type '2'.
			holder.secondRateLayout.setVisibility(View.GONE);
		} else {
			holder.minAmountView.setText("剩余可出借金额"
					+ CommonUtils.formatAmountWan(product
							.getRemaindAmount()));
			// A nonempty second rate fills the tier texts, e.g. minimum '100' and end '9999' give
			// '100元~9999.00元', and shows the row; an empty one hides the row and shows the plain
			// rate.
			if (!CommonUtils.isEmpty(product.getInterestRate2())) {
				holder.rate2StartAmountView.setText(product
						.getRate2StartAmount() + ".00元起");
				holder.rateEndAmountView.setText(product
						.getMinimumAmount()
						+ "元~"
						+ product.getRateEndAmount() + ".00元");
				holder.secondRateLayout.setVisibility(View.VISIBLE);
			} else {
				holder.secondRateLayout.setVisibility(View.GONE);
				holder.rate1View.setText(product.getInterestRate() + "%");
			}
		}
		
		// Logs the raw progress string at warn level before it is parsed.
		Log.w("bbbb", "" + product.getProgress());
		// The progress text is parsed as a float and then truncated, e.g. '66.7' gives 66;
		// non-numeric text throws NumberFormatException.
		holder.rateSeekBar.setProgress((int) Float.parseFloat(product
				.getProgress()));

		// Disabled on every bind after progress is set, so the bar only displays the value.
		holder.rateSeekBar.setEnabled(false);
		// Only with a second rate; the plain-rate path keeps the rate set above.
		if (!CommonUtils.isEmpty(product.getInterestRate2()))
			holder.rate1View
					.setText(Html
							.fromHtml("<font color='#fe7587'><big><big><big><big>"
									+ product.getInterestRate2()
									+ "</big></big></big></big>%</font>"));
		// The nested big tags enlarge only the rate number; the '%' sits outside them and keeps
		// the normal size.
		holder.rateView.setText(Html
				.fromHtml("<big><big><big>" + product.getInterestRate()
						+ "</big></big></big>%"));

		holder.descriptionView.setText(product.getDescription());
		// getDescription must be non-null. The test is true when the description ends with the
		// literal, such as the full text.
		if (product.getDescription().endsWith("到期返本付息"))
			setLeftDrawable(holder.descriptionView,
					R.drawable.home_huangdian);
		else
			setLeftDrawable(holder.descriptionView,
					R.drawable.home_zidian);

	}

	/**
	 * Bounds are set to the drawable's minimum size first, because setCompoundDrawables uses the
	 * bounds as given; the top, right and bottom drawables are cleared.
	 */
	public void setLeftDrawable(TextView mView, int resId) {
		Drawable drawable = mContext.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mView.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Holder kept as the row's tag, with its views looked up once in createHolder.
	 */
	class ProductHolder {
		TextView nameView, rateView, descriptionView, minAmountView,
				rateEndAmountView, rate2StartAmountView, rate1View;
		LinearLayout secondRateLayout;
		NumberSeekBar rateSeekBar;
		View separator;
	}
}
