/*
 * Shrinks a text view's font until its current text fits within nine tenths of the screen width
 * minus padding, running the fit on every draw.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.caldatix.webloan.util.CommonUtils;

public class CustomTextView extends TextView {
	private float textSize;
	private Paint paint;
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	private void fitTextSize(String str, int maxWidth) {
		if (maxWidth <= 0)
			return;
		paint = new Paint();
		paint.set(this.getPaint());

		int availableWidth = maxWidth - getPaddingLeft() - getPaddingRight();
		float[] width = new float[str.length()];
		Rect bounds = new Rect();
		paint.getTextBounds(str, 0, str.length(), bounds);
		int len = bounds.width();

		textSize = this.getTextSize();
		
		// Each pass lowers the size by one pixel and measures again; for example, text measuring
		// 340 px with 320 px available keeps shrinking until it measures at most 320 px.
		while (len > availableWidth) {

			textSize -= 1;
			paint.setTextSize(textSize);
			len = (int) paint.measureText(str);
		}
		// The size is applied in pixels to match getTextSize, which reports pixels.
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		fitTextSize(this.getText().toString(), CommonUtils.screenWidth * 9 / 10);
	}
}
