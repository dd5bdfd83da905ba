/*
 * Plays a word sound on a SightWordsOutActivity, waits 0.7 s, then plays the shared good-answer
 * sound. An interrupt during the wait skips that second sound.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsOutAnswerTask implements Runnable {
    final SightWordsOutActivity activity;

    SightWordsOutAnswerTask (SightWordsOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.playSound(MediaCommon.getSightwords01Mp3(26));
            Thread.sleep(700);
            MediaCommon.playAnswerGoodEn(activity.context);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
