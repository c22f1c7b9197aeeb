/*
 * Wraps a WebView so a caller learns when page content first appears: each draw checks the content
 * height and notifies one registered listener once. If the listener is set only after that first
 * non-empty draw, it is never called.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ArticleWebView extends WebView {
	private OnLoadFinishListener listener;

	public ArticleWebView(Context context) {
		super(context);
		init();
	}

	public ArticleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public ArticleWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private void init() {

	}

	/**
	 * Latches to true after the first draw with content, so later draws skip the height check.
	 */
	private boolean loaded = false;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The listener fires once, on the first draw whose content height exceeds zero.
		if (!loaded) {
			loaded = getContentHeight() > 0;
			if (loaded && listener != null)
				listener.onLoadFinish();
		}
	}

	public interface OnLoadFinishListener {
		public void onLoadFinish();
	}

	public void setOnLoadFinishListener(OnLoadFinishListener listener) {
		this.listener = listener;
	}
}
