/*
 * When an animation ends, logs a debug line, re-enables clicks, raises step and calls nextRound,
 * which sees the new step. The start callback is empty.
 */
package com.renlavex.raz.ebook_c.activity;

import com.renlavex.raz.custom.AnimationCallback;
import com.renlavex.raz.log.DebugLog;

class Game15FinishCallback implements AnimationCallback {

    Game15FinishCallback(EbookLevelCGame15Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame15Activity activity;

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {
        DebugLog.log("---------finish--------onEnd--------");
        activity.canClick = true;
        activity.step++;
        activity.nextRound();
    }
}
