/*
 * Builds three frame animations for the 10-to-1 star game from the activity's image path and
 * stores them on the activity. It then posts message 4 to the activity's handler.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.utils.CommonAnimation;

class GameStar10To1LoadAnimationRunnable implements Runnable {
    final GameStar10To1Activity activity;

    GameStar10To1LoadAnimationRunnable(GameStar10To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each animation reads frames numbered from 1 up to 15 under its name prefix. The opening
        // animation goes up to 18, and every animation uses the same last argument, 150.
        activity.lailaiStandby = new CommonAnimation().setAnimation(
                activity.imgPath, "lailai_standby_1_", 1, 15, 150);
        activity.rabbitStandby = new CommonAnimation().setAnimation(
                activity.imgPath, "rabbit_standby_", 1, 15, 150);
        activity.openingAnimation = new CommonAnimation().setAnimation(
                activity.imgPath, "opening_animation_", 1, 18, 150);
        // This is sent only after all three fields are assigned, so the handler never sees message
        // 4 with an animation still unset.
        activity.handler.sendMessage(activity.handler.obtainMessage(4));
    }
}
