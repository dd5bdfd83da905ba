/*
 * Advances the game on the handler's thread. Message code 0 re-enables answers, raises index and
 * calls showQuestion, which reads the new index. Other codes are ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;

class Game13Handler extends Handler {

    Game13Handler(EbookLevelCGame13Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame13Activity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                activity.canAnswer = true;
                activity.index++;
                activity.showQuestion();
                break;
        }
    }
}
