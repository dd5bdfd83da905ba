/*
 * Turns delayed codes into game-18 screen steps: 0 handles a drop and 1 moves to the next round;
 * other codes are ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;

class EbookLevelCGame18Handler extends Handler {
    final EbookLevelCGame18Activity activity;

    EbookLevelCGame18Handler(EbookLevelCGame18Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                activity.handleDrop();
                break;
            case 1:
                // stage is raised before setupRound so the new round is built from the new stage.
                activity.stage++;
                activity.setupRound();
                break;
        }
    }
}
