package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

/**
 * Listener handling sprite animation steps for Pindu level 2.
 * Steps below 7 are forwarded to the handler. After the last step the
 * sprite is wiped, and while the round is still running and the slot
 * is still active, message 8 is sent for that slot.
 */
class MagicGamePindu2AnimationListener implements Animation.AnimationListener {

    private final int messageType;
    private final int index;
    final MagicGamePindu2Activity activity;

    MagicGamePindu2AnimationListener(MagicGamePindu2Activity host, int type, int slot) {
        activity = host;
        messageType = type;
        index = slot;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int targetSend;

        // Types 0 to 6 are intermediate steps. The handler gets the type itself as the message
        // code, with the slot boxed in msg.obj. The sprite image stays in place.
        if (messageType < 7) {
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(messageType, Integer.valueOf(index)));
            return;
        }

        // Type 7 and above is the final step, and the image is cleared either way. Message 8 goes
        // out only while answeredCount is below wordsPerRound and the slot's correct count is
        // positive.
        if (activity.correctCount < activity.songCount
            && activity.winFlag[index] > 0) {
            activity.wordImgArray[index].setImageDrawable(null);
            targetSend = 8;
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(targetSend, Integer.valueOf(index)));
        } else {
            activity.wordImgArray[index].setImageDrawable(null);
        }
    }
}
