/*
 * Chains a monster's movement. Each step's end either posts the next step to the handler or, at
 * the last step, removes the monster. If the game is still on, it also reports that the monster
 * got through.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

class MagicGame7AnimationEndListener implements Animation.AnimationListener {

    MagicGame7AnimationEndListener(MagicGame7Activity activity, int moveStepIndex, int monsterIndex) {
        this.activity = activity;
        this.moveStepIndex = moveStepIndex;
        this.monsterIndex = monsterIndex;

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If maxMoveIndex were 11, the end of step 10 posts code 10, and the handler's case 10
        // starts step 11. When step 11 ends, the else branch runs.
        if (moveStepIndex < activity.maxMoveIndex)
            activity.handler.sendMessage(activity.handler.obtainMessage(moveStepIndex, monsterIndex));
        else
        if (activity.answeredCount < activity.wordCount && activity.remainingHits[monsterIndex] > 0) {
            // Words remain and the monster still has hits left, so it reached the end alive: its
            // image is cleared and code 38 starts the loss.
            activity.monsterImages[monsterIndex].setImageDrawable(null);
            activity.handler.sendMessage(activity.handler.obtainMessage(38, monsterIndex));
        } else {
            // The game is over or the monster was beaten, so its image is only cleared.
            activity.monsterImages[monsterIndex].setImageDrawable(null);
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    private final int moveStepIndex;
    private final int monsterIndex;
    final MagicGame7Activity activity;


}
