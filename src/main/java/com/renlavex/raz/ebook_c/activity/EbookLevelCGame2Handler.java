/*
 * Advances game 2 on code 0. Rounds below 6 are incremented and set up; at round 6 the finish
 * screen opens with level 622 and this screen closes.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class EbookLevelCGame2Handler extends Handler {
    final EbookLevelCGame2Activity activity;

    EbookLevelCGame2Handler(EbookLevelCGame2Activity activity) {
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
                if (activity.round < 6) {
                    activity.round++;
                    activity.setupRound();
                } else {
                    // The next code 0 after round 6 has played lands here. finish() takes the game
                    // off the back stack, so pressing back on the finish screen does not return to
                    // it.
                    activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 622));
                    activity.finish();
                }
                break;
        }
    }
}
