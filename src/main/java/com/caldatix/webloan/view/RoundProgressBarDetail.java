package com.caldatix.webloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.caldatix.webloan.util.CommonUtils;

/**
 * The product detail ring. In the middle, in place of the percent: the rate (textSizeXl, in the
 * progress colour), the remaining amount (textSizeX) and the amount range (textSizeXs, left out
 * when empty).
 */
public class RoundProgressBarDetail extends RoundProgressBar {
	private String remaindAmount;
	private String rateText;
	private String amountRangeText;

	public RoundProgressBarDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param rateText 如"8%"或"8%~10%"
	 * @param amountRangeText 如"1万起"
	 */
	public void setData(float progress, String remaindAmount, String rateText, String amountRangeText) {
		this.remaindAmount = remaindAmount;
		this.rateText = rateText;
		this.amountRangeText = amountRangeText;
		setProgress(progress);
	}

	@Override
	protected void drawCentre(Canvas canvas, float cx, float cy) {
		if (rateText == null) {
			return;
		}
		drawText(canvas, rateText, textSizeXl, roundProgressColor, cx, cy - textSizeXl * 0.6f);
		drawText(canvas, "剩余" + CommonUtils.formatAmountWan(remaindAmount), textSizeX, textColor,
				cx, cy + textSizeX * 0.7f);
		if (!CommonUtils.isEmpty(amountRangeText)) {
			drawText(canvas, amountRangeText, textSizeXs, textColor, cx, cy + textSizeX * 0.7f + textSizeXs * 1.6f);
		}
	}
}
