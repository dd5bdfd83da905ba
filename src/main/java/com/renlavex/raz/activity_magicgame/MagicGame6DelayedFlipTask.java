/*
 * Sleeps two seconds on its own thread, then posts code 31, with no message object, to the
 * activity's handler. An interrupt skips the post.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame6DelayedFlipTask implements Runnable {
    MagicGame6DelayedFlipTask(MagicGame6Activity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.sendMessage(activity.handler.obtainMessage(31));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame6Activity activity;
}
