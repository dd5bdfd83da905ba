/*
 * Plays two sounds on a SightWordsOutActivity 2.5 s apart, calling playSound from the running
 * thread. An interrupt shortens the gap, but both sounds still play.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsOutIntroTask implements Runnable {
    final SightWordsOutActivity activity;

    SightWordsOutIntroTask (SightWordsOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playSound(MediaCommon.getSightwordsTishiMp3(0));
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.playSound(MediaCommon.getSightwords01Mp3(26));
    }
}
