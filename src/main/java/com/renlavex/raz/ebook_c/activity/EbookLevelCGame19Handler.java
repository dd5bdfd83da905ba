/*
 * Advances the game-19 quiz on code 0; other codes do nothing.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;

class EbookLevelCGame19Handler extends Handler {
    final EbookLevelCGame19Activity activity;

    EbookLevelCGame19Handler(EbookLevelCGame19Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A round message that arrives after back was pressed is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                // Clicks are turned back on and clickIndex is raised before nextQuestion, so it
                // sees the next index; for example, 0 becomes 1.
                activity.canClick = true;
                activity.clickIndex = activity.clickIndex + 1;
                activity.nextQuestion();
                break;
        }
    }
}
