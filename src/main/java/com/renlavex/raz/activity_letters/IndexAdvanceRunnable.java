/*
 * After slideDuration milliseconds, increments activity.currentIndex on its own thread and only
 * then posts code 2, so the handler's nextRound call already sees the new index; an interrupt
 * skips both steps.
 */
package com.renlavex.raz.activity_letters;

class IndexAdvanceRunnable implements Runnable {

        IndexAdvanceRunnable(LettersDapaoGameActivity activity) {
                this.activity = activity;
        }

        final LettersDapaoGameActivity activity;

        @Override
        public void run() {
                try {
                        Thread.sleep(activity.slideDuration);
                        activity.currentIndex = (1 + activity.currentIndex);
                        activity.handler.sendMessage(activity.handler.obtainMessage(2));
                } catch (InterruptedException e) {
                        e.printStackTrace();
                }
        }
}
