/*
 * Reacts when an animation on one card's ImageView ends. It puts that card's image for its
 * position on the view, plays the opening animation, and starts the activity's review thread once
 * two cards are picked.
 */
package com.renlavex.raz.ebook.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renlavex.raz.R;

class SightWordsReview2FlipListener implements Animation.AnimationListener {
    private final int position;
    private final ImageView imageView;
    final SightWordsReview2Activity activity;

    SightWordsReview2FlipListener (SightWordsReview2Activity activity, ImageView iv, int p) {
        this.activity = activity;
        imageView = iv;
        position = p;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image is set before the opening animation starts, so the view animates with its new
        // picture.
        activity.setCardImage(imageView, position);
        Animation anim2 = AnimationUtils.loadAnimation(activity.context, R.anim.opening);
        imageView.startAnimation(anim2);

        // -1 marks an empty pick slot. Only when both firstPicked and secondPicked hold positions
        // does the review start, so the first card alone just waits.
        if (activity.firstPicked != -1 && activity.secondPicked != -1)
            activity.startReviewThread();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
