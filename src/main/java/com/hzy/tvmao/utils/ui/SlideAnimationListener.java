/*
 * Animation listener that, when the watched animation starts, plays a 500 ms slide on the view
 * from one parent width to the right back to the view's own position. The repeat and end callbacks
 * only log.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.hzy.tvmao.utils.AppLogger;

final class SlideAnimationListener implements Animation.AnimationListener {

	final View view;

	SlideAnimationListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);

		// Any animation still on the view is cleared so that only the new slide-in runs.
		view.clearAnimation();
		view.startAnimation(translateAnimation);

		AppLogger.debug("已经onAnimationStart");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		AppLogger.debug("已经onAnimationRepeat");
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AppLogger.debug("已经onAnimationEnd");
	}
}
