package com.caldatix.webloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that writes its progress ("45%") above the thumb. The bar keeps room for the number at
 * its top: the text height plus the vertical padding (both sides) and the vertical margin.
 */
public class NumberSeekBar extends SeekBar {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Horizontal shift of the number from the thumb's centre, and its gap above the thumb. */
	private int marginX, marginY;
	/** Space around the number inside its box; the box is kept within the bar's width. */
	private int paddingX, paddingY;

	public NumberSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		updateTopPadding();
	}

	public void setTextSize(float size) {
		textPaint.setTextSize(size);
		updateTopPadding();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	public void setTextMargins(int x, int y) {
		marginX = x;
		marginY = y;
		updateTopPadding();
	}

	public void setTextPadding(int x, int y) {
		paddingX = x;
		paddingY = y;
		updateTopPadding();
	}

	private void updateTopPadding() {
		setPadding(getPaddingLeft(), (int) Math.ceil(textPaint.getTextSize()) + 2 * paddingY + marginY,
				getPaddingRight(), getPaddingBottom());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text = getProgress() + "%";
		Rect thumb = getThumb().getBounds();
		float halfBox = textPaint.measureText(text) / 2 + paddingX;
		float x = getPaddingLeft() - getThumbOffset() + thumb.centerX() + marginX;
		x = Math.max(halfBox, Math.min(getWidth() - halfBox, x));
		float y = getPaddingTop() + thumb.top - marginY - paddingY - textPaint.descent();
		canvas.drawText(text, x, y, textPaint);
	}
}
