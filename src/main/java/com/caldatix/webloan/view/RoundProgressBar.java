/*
 * Reads its colours, ring width, text sizes, max, text switch and style from XML attributes, with
 * defaults scaled from dp and sp. onDraw paints in a fixed order: the track circle, then the
 * progress arc, then drawCentre with the paint set to FILL. Subclasses override drawCentre and use
 * drawText with the protected sizes and colours to put their own text in the middle. setProgress
 * and setPercentColor only store the value and redraw.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldatix.webloan.R;

/**
 * Ring progress: a track circle in roundColor with an arc in roundProgressColor from 12 o'clock,
 * clockwise, for progress / max. Style STROKE draws the arc as a line and the percent in the middle
 * (when textIsDisplayable); FILL draws it as a filled sector.
 */
public class RoundProgressBar extends View {
	/**
	 * Values of the style attribute: STROKE draws a line arc with the percent text, and FILL draws
	 * a sector with no text.
	 */
	public static final int STROKE = 0;
	public static final int FILL = 1;

	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	protected int roundColor;
	protected int roundProgressColor;
	protected int textColor;
	protected float roundWidth;
	protected float textSize;
	/**
	 * Extra text sizes, read by the drawCentre overrides in subclasses.
	 */
	protected float textSizeX;
	protected float textSizeXs;
	protected float textSizeXl;
	/**
	 * Progress that fills the full circle; both the sweep and the percent divide by it.
	 */
	protected int max;
	private boolean textIsDisplayable;
	private int style;
	protected float progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFDDE8FF);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF51ACE1);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4 * density);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, 0xFF51ACE1);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 14 * scaledDensity);
		textSizeX = a.getDimension(R.styleable.RoundProgressBar_textSizeX, 12 * scaledDensity);
		textSizeXs = a.getDimension(R.styleable.RoundProgressBar_textSizeXs, 10 * scaledDensity);
		textSizeXl = a.getDimension(R.styleable.RoundProgressBar_textSizeXl, 20 * scaledDensity);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	/**
	 * 设置百分比文字的颜色
	 */
	public void setPercentColor(int color) {
		textColor = color;
		invalidate();
	}

	/**
	 * @param progress 0到max，如45.5
	 */
	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Half the stroke width is subtracted so the stroke stays inside the view: a 100x80 view
		// with roundWidth 8 gives min(50, 40) - 4 = 36.
		float radius = Math.min(cx, cy) - roundWidth / 2;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL);
		}
		// -90 degrees is 12 o'clock; progress 45 of max 100 sweeps 162 degrees clockwise.
		// useCenter joins the ends to the centre only for FILL, making a sector.
		canvas.drawArc(oval, -90, 360 * progress / max, style == FILL, paint);

		// Resets the style after STROKE so the text is drawn as filled glyphs.
		paint.setStyle(Paint.Style.FILL);
		drawCentre(canvas, cx, cy);
	}

	/**
	 * 圆心处的文字：进度百分比
	 */
	protected void drawCentre(Canvas canvas, float cx, float cy) {
		if (textIsDisplayable && style == STROKE) {
			// The int cast truncates: 45.9 shows as 45%.
			drawText(canvas, (int) (progress * 100 / max) + "%", textSize, textColor, cx, cy);
		}
	}

	/**
	 * Draws one line of text centred on (cx, cy).
	 */
	protected void drawText(Canvas canvas, String text, float size, int color, float cx, float cy) {
		paint.setTextSize(size);
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
		// The ascent is negative and the descent positive, so subtracting their average centres
		// the glyphs on cy: with ascent -28 and descent 8, the baseline goes to cy + 10.
		canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
