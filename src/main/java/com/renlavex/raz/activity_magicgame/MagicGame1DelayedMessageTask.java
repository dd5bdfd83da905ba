package com.renlavex.raz.activity_magicgame;

import android.os.Message;

/**
 * Sleeps two seconds, then posts an empty message with the given code to the activity's handler.
 */
class MagicGame1DelayedMessageTask implements Runnable {
    MagicGame1DelayedMessageTask(MagicGame1Activity activity, int i) {
        this.activity = activity;
        what = i;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            Message msg = activity.handler.obtainMessage(what);
            activity.handler.sendMessage(msg);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame1Activity activity;
    private final int what;
}
