/*
 * Runnable for a background thread that sleeps two seconds and then posts the given code, with no
 * message object, to the activity's handler. An interrupt during the sleep means nothing is
 * posted.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame1DelayedMessageTask implements Runnable {
    MagicGame1DelayedMessageTask(MagicGame1Activity activity, int i) {
        this.activity = activity;
        what = i;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.sendMessage(activity.handler.obtainMessage(what));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame1Activity activity;
    private final int what;
}
