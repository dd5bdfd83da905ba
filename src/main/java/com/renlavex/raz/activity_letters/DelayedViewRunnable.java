/*
 * Waits a fixed 500 ms on its own thread, then posts code 1 with its ImageView; GameMessageHandler
 * answers code 1 by resetting that view to the arrow image, sliding it and raising the score.
 */
package com.renlavex.raz.activity_letters;

import android.widget.ImageView;

class DelayedViewRunnable implements Runnable {

        DelayedViewRunnable(LettersDapaoGameActivity activity, ImageView imageView) {
                this.activity = activity;
                this.view = imageView;
        }

        final LettersDapaoGameActivity activity;
        private final ImageView view;

        public void run() {
                try {
                        Thread.sleep(500L);
                        this.activity.handler.sendMessage(this.activity.handler
                                        .obtainMessage(1, this.view));
                } catch (InterruptedException e) {
                        e.printStackTrace();
                }
        }
}
