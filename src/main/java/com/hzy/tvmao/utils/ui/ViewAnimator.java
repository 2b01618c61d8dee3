/*
 * Slides a view left by one parent width over 500 ms after a 50 ms offset, with
 * SlideAnimationListener attached so that the slide back in starts when this animation starts.
 */
package com.hzy.tvmao.utils.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimator {
	/**
	 * 滑动动画
	 * 
	 * @param view
	 *            要执行动画的view
	 */
	@SuppressLint("ResourceAsColor")
	public static void playSlideAnimation(View view) {
		// Passing true makes the set's interpolator apply to the translation it holds.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

		translateAnimation.setDuration(500);
		translateAnimation.setStartOffset(50);

		translateAnimation.setAnimationListener(new SlideAnimationListener(view));

		animationSet.addAnimation(translateAnimation);
		view.startAnimation(animationSet);
	}
}
