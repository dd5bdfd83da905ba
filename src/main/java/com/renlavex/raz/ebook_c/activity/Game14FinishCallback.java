/*
 * When an animation ends, allows play again, raises index and shows the next question. The start
 * callback does nothing.
 */
package com.renlavex.raz.ebook_c.activity;

import com.renlavex.raz.custom.AnimationCallback;

class Game14FinishCallback implements AnimationCallback {

    Game14FinishCallback(EbookLevelCGame14Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame14Activity activity;

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        activity.canPlay = true;
        activity.index++;
        activity.showQuestion();
    }

}
