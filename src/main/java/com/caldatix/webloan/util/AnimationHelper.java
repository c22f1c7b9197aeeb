/*
 * Static helpers that build and start animations: a staggered entry animation for a container's
 * children, a zoom transition for activities, property animations that scale and slide a view, and
 * view animations that fade or move one. No state is kept between calls.
 */
package com.caldatix.webloan.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.caldatix.webloan.R;

/**
 * 动画工具
 */
public class AnimationHelper {

	public static LayoutAnimationController createLayoutAnimation() {
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		// Each child starts one own height above its slot (Y -1.0 relative to self) and ends in
		// place.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(800);
		set.addAnimation(animation);

		// With the longest part at 800 ms, a 0.5 delay starts each child about 400 ms after the
		// previous one, in child index order.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	/**
	 * Casts context to Activity, so any other Context throws ClassCastException; the override
	 * comes right after finish so it sets the animation for that closing transition.
	 */
	public static void finishWithZoom(Context context) {
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	public static void overrideZoomTransition(Context context) {
		((Activity) context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}


	public static void playScaleIn(View view) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0F,
				1F);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0F,
				1F);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(2000);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.playTogether(scaleX, scaleY);
		animatorSet.start();
	}

	/**
	 * Doubles the view while moving x from its current value to 0, then moves it back to the
	 * starting x; each step lasts 1000 ms.
	 */
	public static void playScaleAndSlide(View view) {
		float origX = view.getX();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
				1.0f, 2.0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
				1.0f, 2.0f);
		ObjectAnimator slideToLeft = ObjectAnimator.ofFloat(view, "x",
				origX, 0.0f);
		ObjectAnimator slideBack = ObjectAnimator.ofFloat(view, "x", origX);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(scaleX).with(scaleY);
		// Chaining scaleY with slideToLeft makes all three run together.
		animatorSet.play(scaleY).with(slideToLeft);
		animatorSet.play(slideBack).after(slideToLeft);
		animatorSet.setDuration(1000);
		animatorSet.start();
	}

	public static void startAnimatorResource(Context context, int animResId, View view) {
		Animator animator = AnimatorInflater.loadAnimator(context, animResId);
		animator.setTarget(view);
		animator.start();
	}

	public static void startFadeBlink(View view) {
		AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
		anim.setDuration(3000);
		anim.setRepeatMode(Animation.REVERSE);
		view.setAnimation(anim);
		anim.start();
	}

	public static void startShake(View view) {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		anim.setDuration(1500);
		// Repeats forever in reverse, so the view travels down 90% of the parent's height and
		// back, 1.5 s each way.
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setInterpolator(new LinearInterpolator());
		view.setAnimation(anim);
	}
}
