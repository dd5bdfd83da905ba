/*
 * Plays a word sound on a SightWordsInActivity, waits 0.7 s, then plays the shared good-answer
 * sound. An interrupt during the wait skips the second sound.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsInAnswerTask implements Runnable {
    final SightWordsInActivity activity;

    SightWordsInAnswerTask (SightWordsInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.playAudio(MediaCommon.getSightwords01Mp3(24));
            Thread.sleep(700);
            MediaCommon.playAnswerGoodEn(activity.context);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
