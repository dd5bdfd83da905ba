/*
 * After 0.5 s it plays a word sound on a SightWordsItActivity. After 2 s more it sends message 3
 * to the activity's handler.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsItFinishTask implements Runnable {
    final SightWordsItActivity activity;

    SightWordsItFinishTask (SightWordsItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.playAudio(MediaCommon.getSightwords01Mp3(11));
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(3));
    }
}
