/*
 * Snapshots correctCount, then unlocks clicks after 0.5 s. After 1 s more it asks the handler to
 * hide the sentence, but only if no further answer changed correctCount in the meantime.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsGoHideTask implements Runnable {
    final SightWordsGoActivity activity;

    SightWordsGoHideTask (SightWordsGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int correctNum = activity.correctCount;
        try {
            Thread.sleep(500);
            activity.clickLocked = false;
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // For example, a snapshot of 2 with the count still 2 sends message 0 carrying 2. If the
        // count has become 3, nothing is sent.
        if (correctNum == activity.correctCount) {
            activity.handler.sendMessage(activity.handler.obtainMessage(0, correctNum));
        }
    }
}
