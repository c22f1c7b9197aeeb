/*
 * Draws a circular progress ring sized to the smaller view dimension. Measuring sets the radius,
 * and each draw paints a pale track, a blue arc running clockwise from the top, a white inner
 * disc, and a blue dot at the arc's end that shows the percentage. Set max before progress,
 * because only setProgress triggers a redraw and the sweep divides progress by max.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.caldatix.webloan.util.DisplayUtil;

public class CircleProgressBarView extends View {

	private static final String TAG = CircleProgressBarView.class.getSimpleName(); 
	/**
	 * 绘图的Paint
	 */
	private Paint paint = new Paint();
	/**
	 * 圆圈的半径
	 */
	private float radius;
	private RectF arcBounds = new RectF();
	/**
	 * 圆圈上小圆点的圆心的横坐标
	 */
	private float dotX;
	/**
	 * 圆圈上小圆点的圆心的纵坐标
	 */
	private float dotY;

	/**
	 * Shown as the label text followed by %, so the label reads as a true percentage only when max
	 * is 100.
	 */
	private int progress;

	private int max;

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public CircleProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// 绘制浅色的底圆圈
		paint.setColor(Color.parseColor("#DDE8FF"));
		paint.setStrokeWidth(DisplayUtil.dp(getContext(), 4f));
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(radius, radius, radius
				- DisplayUtil.dp(getContext(), 12f), paint);

		paint.setColor(Color.parseColor("#51ACE1"));
		arcBounds.set(0 + DisplayUtil.dp(getContext(), 12f), 0
				+ DisplayUtil.dp(getContext(), 12f), radius + radius
				- DisplayUtil.dp(getContext(), 12f), radius + radius
				- DisplayUtil.dp(getContext(), 12f));
		// The arc starts at 270 degrees, which is the top in canvas coordinates; the float
		// division makes a progress of 50 out of 100 sweep 180 degrees clockwise.
		canvas.drawArc(arcBounds, 270f, (float) progress / max * 360f,
				false, paint);

		paint.reset();

		// 绘制白色填充圆，遮住圆环的内部
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(radius, radius, (radius)
				- DisplayUtil.dp(getContext(), 2f)
				- DisplayUtil.dp(getContext(), 12f), paint);

		// 计算小圆点旋转后处在圆周上的圆心坐标，并绘制
		dotX = (float) (radius + (radius - DisplayUtil.dp(getContext(),
				12f)) * Math.cos((360f - (-(float) progress / max * 360f) - 90f) * Math.PI / 180f));
		dotY = (float) (radius + (radius - DisplayUtil.dp(getContext(),
				12f)) * Math.sin((360f - (-(float) progress / max * 360f) - 90f) * Math.PI / 180f));
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#51ACE1"));
		canvas.drawCircle(dotX, dotY,
				DisplayUtil.dp(getContext(), 12f), paint);

		// 显示进度文字
		paint.setColor(Color.WHITE);
		paint.setTextSize(DisplayUtil.sp(getContext(), 11f));
		float len = paint.measureText(progress + "%");

		canvas.drawText(progress + "%", dotX - len / 2f, dotY + 13f, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int defaultHeight = getDefaultSize(
				this.getSuggestedMinimumHeight(), heightMeasureSpec);
		int defaultWidth = getDefaultSize(this.getSuggestedMinimumWidth(),
				widthMeasureSpec);
		// The width is narrowed to the smaller side while the height stays as given, and the ring
		// is drawn at (radius, radius), so a view taller than it is wide shows the ring at its
		// top.
		setMeasuredDimension(Math.min(defaultWidth, defaultHeight),
				defaultHeight);
		Log.w(TAG, "H: " + defaultHeight + "w: " + defaultWidth);
		radius = Math.min(defaultWidth, defaultHeight)
				* 0.5f;
	}
}
