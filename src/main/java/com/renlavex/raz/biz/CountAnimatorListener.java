/*
 * Animator listener that runs when the animator ends. It adds a fixed increment to the number
 * shown in a text view and then removes a temporary image view from its layout.
 */
package com.renlavex.raz.biz;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CountAnimatorListener implements Animator.AnimatorListener {
	final AnimationBiz animationBiz;
	private final TextView textView;
	private final int increment;
	private final RelativeLayout layout;
	private final ImageView imageView;

	CountAnimatorListener(AnimationBiz animationBiz, TextView textView,
			int increment, RelativeLayout layout, ImageView imageView) {
		super();
		this.animationBiz = animationBiz;
		this.textView = textView;
		this.increment = increment;
		this.layout = layout;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// An empty label is left unchanged, but the image is still removed below. For example,
		// text 7 with increment 3 becomes 10.
		String count = textView.getText().toString();
		if (!StringBiz.isEmpty(count)) {
			// The label must hold a plain decimal integer; otherwise Integer.valueOf throws
			// NumberFormatException, and then removeView below is not reached.
			int num = Integer.valueOf(count);
			num += increment;
			textView.setText(num + "");
		}
		layout.removeView(imageView);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
