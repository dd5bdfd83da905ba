/*
 * On message 0, checks the activity's five counters and, when they sum to 5, opens the finish
 * screen with level 52 and ends this activity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class Game005ScoreHandler extends Handler {
    final EbookGame005Activity activity;

    Game005ScoreHandler(EbookGame005Activity ebookGame005Activity) {
        activity = ebookGame005Activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 0:
                // The sum must equal 5 exactly: counters 1, 1, 1, 1, 0 add up to 4 and nothing
                // happens.
                if (activity.RgameWATERSTART + activity.RgameBEACHSTART + activity.RgameDRESSSTART
                        + activity.RgameSNOWMANSTART + activity.RgameGLOVESTART == 5) {
                    activity.startActivity((new Intent(activity.context,
                            com.renlavex.raz.EbookFinishActivity.class)).putExtra(
                            "level", 52));
                    // Finishing after the launch keeps back navigation from returning to this
                    // game.
                    activity.finish();
                }
                break;
        }
    }
}
