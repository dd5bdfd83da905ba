/*
 * Ties the first hamster activity to an animation's lifecycle: playSound("hamster_home_hi.mp3")
 * runs when the animation starts, and onPlaybackDone runs when it ends.
 */
package com.renlavex.raz.level_a_game;

import com.renlavex.raz.custom.AnimationCallback;

class HamsterHomeCallback implements AnimationCallback {
    final LevelAHamsterHome1Activity activity;

    HamsterHomeCallback(LevelAHamsterHome1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart() {
        activity.playSound("hamster_home_hi.mp3");
    }

    @Override
    public void onAnimationEnd() {
        activity.onPlaybackDone();
    }
}
