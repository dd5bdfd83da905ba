/*
 * Waits for a delay chosen by the current language, then sends messageWhat to the activity's
 * handler, so that code runs in the handler's switch on its thread.
 */
package com.renlavex.raz.activity_asia;

import com.renlavex.raz.utils.Constant;

class LevelAsia1_1DelayedMessageRunnable implements Runnable {
    final LevelAsia1_1Activity activity;
    private final long englishDelay;
    private final long otherDelay;
    private final int messageWhat;

    LevelAsia1_1DelayedMessageRunnable(LevelAsia1_1Activity activity, long englishDelay, long otherDelay, int messageWhat) {
        this.activity = activity;
        this.englishDelay = englishDelay;
        this.otherDelay = otherDelay;
        this.messageWhat = messageWhat;
    }

    public void run() {
        try {
            // Only LANGUAGE_ENGLISH uses englishDelay; every other languageType value waits
            // otherDelay.
            if (Constant.languageType == Constant.LANGUAGE_ENGLISH) {
                Thread.sleep(this.englishDelay);
            } else {
                Thread.sleep(this.otherDelay);
            }
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.messageWhat));
        } catch (InterruptedException e) {
            // An interrupt during either sleep drops the message, so the handler never sees that
            // code.
            e.printStackTrace();
        }
    }
}
