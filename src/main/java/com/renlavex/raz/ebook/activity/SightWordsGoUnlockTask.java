/*
 * Clears clickLocked on a SightWordsGoActivity after 0.5 s, which lets clicks through again. An
 * interrupted sleep leaves the lock set.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsGoUnlockTask implements Runnable {
    final SightWordsGoActivity activity;

    SightWordsGoUnlockTask (SightWordsGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.clickLocked = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
