/*
 * Animator update listener that shows each frame's raw value on a RiseNumberTextView, then clears
 * its animState and calls the end listener once the fraction reaches 1.
 */
package com.renlavex.raz.data;

import android.animation.ValueAnimator;

class RiseNumberTextListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView view;

    RiseNumberTextListener(RiseNumberTextView v) {
        this.view = v;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // The value is not formatted, so a Float value of 12 shows as "12.0".
        view.setText(animation.getAnimatedValue().toString());

        if (animation.getAnimatedFraction() >= 1) {
            view.animState = 0;
            if (view.endListener != null) {
                view.endListener.onRiseEnd();
            }
        }
    }
}
