/*
 * After 1 s it plays a word sound on a SightWordsRedActivity. After 2 s more it sends message 3,
 * which opens the finish screen, to the activity's handler.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsRedFinishTask implements Runnable {
    final SightWordsRedActivity activity;

    SightWordsRedFinishTask (SightWordsRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.playSound(MediaCommon.getSightwords01Mp3(9));
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(3));
    }
}
