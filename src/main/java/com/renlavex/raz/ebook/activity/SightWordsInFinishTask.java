/*
 * Waits 2.5 s in two sleeps, then sends message 3 to the activity's handler. An interrupt skips
 * the remaining sleep, but the message is still sent.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsInFinishTask implements Runnable {
    final SightWordsInActivity activity;

    SightWordsInFinishTask (SightWordsInActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(3));
    }
}
