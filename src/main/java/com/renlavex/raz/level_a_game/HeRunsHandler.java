/*
 * Handles the he-runs activity's two steps on the looper thread: message 0 plays the good sound
 * from goodSound, and message 1 finishes the activity; other values are ignored.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MediaCommon;

class HeRunsHandler extends Handler {
    final LevelAHeRuns2Activity activity;

    HeRunsHandler(LevelAHeRuns2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                MediaCommon.playEgGood(activity.goodSound);
                break;
            case 1:
                activity.finish();
                break;
        }
    }
}
