/*
 * Sleeps 2000 ms, then opens the finish screen with level 102 and finishes the activity held by
 * the handler that created this runnable.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;

class Game010DelayedFinishLauncher implements Runnable {
    final Game010Handler handler;

    Game010DelayedFinishLauncher(Game010Handler game010handler) {
        handler = game010handler;
    }

    public void run() {
        try {
            Thread.sleep(2000L);
            // The activity is reached through the handler; an interrupt during the wait skips both
            // the launch and the finish.
            handler.activity.startActivity((new Intent(
                    handler.activity.context,
                    com.renlavex.raz.EbookFinishActivity.class)).putExtra(
                    "level", 102));
            handler.activity.finish();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
