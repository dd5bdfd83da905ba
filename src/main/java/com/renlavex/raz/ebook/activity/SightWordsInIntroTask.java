/*
 * Plays two sounds on a SightWordsInActivity 2.5 s apart, calling playAudio from the running
 * thread itself. An interrupt shortens the gap, but both sounds still play.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsInIntroTask implements Runnable {
    final SightWordsInActivity activity;

    SightWordsInIntroTask (SightWordsInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playAudio(MediaCommon.getSightwordsTishiMp3(0));
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.playAudio(MediaCommon.getSightwords01Mp3(24));
    }
}
