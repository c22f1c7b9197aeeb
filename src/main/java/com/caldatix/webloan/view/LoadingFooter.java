/*
 * Drives a load-more footer view through three states: idle hides it, loading shows a spinning
 * progress bar, and the end shows only the text. setState switches visibility and the animation,
 * while setStateDelayed schedules a state change on the footer view's queue.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldatix.webloan.R;

public class LoadingFooter {
	public enum State {
		Idle, TheEnd, Loading
	}

	
	protected State state = State.Idle;
	protected View footerView;
	protected TextView textView;
	private ProgressBar progressBar;
	Context context;
	/**
	 * Guards startLoadingAnimation so that repeated Loading transitions do not restart the spin;
	 * stopLoadingAnimation clears the flag.
	 */
	boolean animating = false;

	

	public LoadingFooter(Context context) {
		this.context = context;

		footerView = LayoutInflater.from(context).inflate(
				R.layout.hbnews_loading_footer, null);
		footerView.setOnClickListener(new FooterClickListener(this));// 上拉加载的点击事件

		progressBar = (ProgressBar) footerView.findViewById(R.id.progressBar);
		textView = (TextView) footerView.findViewById(R.id.textView);
	}

	public View getView() {
		return footerView;
	}

	public State getState() {
		return state;
	}

	public void setStateDelayed(State status, long delay) {
		// The runnable is posted to the footer view, so it runs on that view's UI thread after
		// delay milliseconds.
		footerView.postDelayed(new DelayedStateRunnable(this, status), delay);
	}

	/**
	 * 
	 * 功能：动态设置上拉加载Footer的状态 状态分为空闲、加载数据中、已到末尾
	 * 
	 * @param status
	 */
	public void setState(State status) {
		// Repeating the current state does nothing, so visibility and animation change only when
		// the state really changes.
		if (state == status) {
			return;
		}
		state = status;
		// The footer is hidden first, so every state stays hidden unless its own case makes the
		// footer visible.
		footerView.setVisibility(View.GONE);
		switch (status) {
		case TheEnd:
			footerView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			stopLoadingAnimation();
			break;

		case Loading:
			startLoadingAnimation();
			footerView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		case Idle:
			footerView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
			break;

		default:
		}
		footerView.invalidate();
	}

	public void startLoadingAnimation() {
		if (!animating) {
			progressBar.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.progressbarani));
			animating = true;
		}
	}

	public void stopLoadingAnimation() {
		progressBar.clearAnimation();
		animating = false;
	}
}
