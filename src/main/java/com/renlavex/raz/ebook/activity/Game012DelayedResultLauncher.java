/*
 * Sleeps 2800 ms and clears the three pick slots, then either opens the finish screen with level
 * 122 and ends the activity, or posts message 1 to the activity's handler.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;

class Game012DelayedResultLauncher implements Runnable {
    final Game012Handler handler;

    Game012DelayedResultLauncher(Game012Handler game012handler) {
        handler = game012handler;
    }

    public void run() {
        try {
            Thread.sleep(2800L);
            // The slots are zeroed before the branch, so both outcomes start with no picks; an
            // interrupt skips everything.
            handler.activity.firstPicked = 0;
            handler.activity.secondPicked = 0;
            handler.activity.thirdPicked = 0;
            // All four done flags must be true; with three true and one false, control goes to the
            // else branch and message 1 is posted.
            if (handler.activity.ballDone && handler.activity.bikeDone
                    && handler.activity.birdsDone && handler.activity.bunnyDone) {
                handler.activity
                        .startActivity((new Intent(handler.activity.context,
                                com.renlavex.raz.EbookFinishActivity.class))
                                .putExtra("level", 122));
                handler.activity.finish();
            } else {
                handler.activity.handler.sendMessage(handler.activity.handler
                        .obtainMessage(1));
            }
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
