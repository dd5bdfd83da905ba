package com.renlavex.raz.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that reports the start and end of a frame animation it shows. AnimationDrawable has
 * no end listener, so the end is posted after the sum of the frame durations.
 */
public class AnimationImageView extends ImageView {

	private EndRunnable endRunnable;

	public AnimationImageView(Context context) {
		super(context);
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Call right after the animation is started. onAnimationStart runs at once and onAnimationEnd
	 * once one pass over the frames has been shown. A later call replaces the pending end.
	 */
	public void setAnimationCallback(AnimationCallback callback, AnimationDrawable animation) {
		if (endRunnable != null) {
			removeCallbacks(endRunnable);
		}
		int duration = 0;
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			duration += animation.getDuration(i);
		}
		callback.onAnimationStart();
		endRunnable = new EndRunnable(callback);
		postDelayed(endRunnable, duration);
	}

	private static class EndRunnable implements Runnable {
		private final AnimationCallback callback;

		EndRunnable(AnimationCallback callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			callback.onAnimationEnd();
		}
	}
}
