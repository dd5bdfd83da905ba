/*
 * Sends message 0 to a SightWordsReview2Activity's handler 1 s after it runs, and the handler then
 * judges the two picked cards. An interrupt skips the message.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsReview2DelayTask implements Runnable {
    final SightWordsReview2Activity activity;

    SightWordsReview2DelayTask (SightWordsReview2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
