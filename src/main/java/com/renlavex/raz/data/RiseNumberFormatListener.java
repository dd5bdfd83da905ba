/*
 * Animator update listener that writes each frame's value into a RiseNumberTextView through its
 * number format, and signals the end.
 */
package com.renlavex.raz.data;

import android.animation.ValueAnimator;

class RiseNumberFormatListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView view;

    RiseNumberFormatListener(RiseNumberTextView v) {
        this.view = v;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // Going through toString and Float.parseFloat accepts both Integer and Float animated
        // values.
        view.setText(view.numberFormat.format(Float.parseFloat(animation.getAnimatedValue().toString())));

        if (animation.getAnimatedFraction() >= 1) {
            view.animState = 0;
            if (view.endListener != null) {
                view.endListener.onRiseEnd();
            }
        }
    }
}
