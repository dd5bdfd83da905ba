/*
 * Runs the round flow: message 0 starts the delayed result thread, and message 1 clears the extra
 * pick, frees the effect player and builds a new round.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game012Handler extends Handler {
    final EbookGame012Activity activity;

    Game012Handler(EbookGame012Activity ebookGame012Activity) {
        activity = ebookGame012Activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 0:
                (new Thread(new Game012DelayedResultLauncher(this)))
                        .start();
                break;

            case 1:
                // The extra pick and the effect player are cleared before resetItems and
                // setupRound run.
                activity.extraPicked = 0;
                if (activity.effectPlayer != null) {
                    activity.effectPlayer.release();
                    activity.effectPlayer = null;
                }
                activity.resetItems();
                activity.setupRound();
                break;
        }
    }
}
