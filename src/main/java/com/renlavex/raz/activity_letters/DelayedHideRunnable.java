/*
 * Waits slideDuration milliseconds on its own thread, then posts code 3 with the ImageView to the
 * activity's handler; GameMessageHandler answers code 3 by making that view INVISIBLE.
 */
package com.renlavex.raz.activity_letters;

import android.widget.ImageView;

class DelayedHideRunnable implements Runnable {

        DelayedHideRunnable(LettersDapaoGameActivity outer, ImageView imageView) {
                this.activity = outer;
                this.view = imageView;
        }

        final LettersDapaoGameActivity activity;

        private final ImageView view;

        @Override
        public void run() {
                try {
                        Thread.sleep(activity.slideDuration);
                        activity.handler
                                        .sendMessage(activity.handler.obtainMessage(3, view));
                } catch (InterruptedException e) {
                        // An interrupted sleep skips the post, so the view keeps its visibility.
                        e.printStackTrace();
                }
        }
}
