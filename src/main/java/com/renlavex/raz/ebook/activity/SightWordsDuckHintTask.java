/*
 * Plays one hint sound on a SightWordsDuckActivity, then holds the running thread for 2.5 s.
 * Nothing follows the sleep, so the pause only delays the end of the thread.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsDuckHintTask implements Runnable {
    final SightWordsDuckActivity activity;

    SightWordsDuckHintTask (SightWordsDuckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playSound(MediaCommon.getSightwordsTishiMp3(4));
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
