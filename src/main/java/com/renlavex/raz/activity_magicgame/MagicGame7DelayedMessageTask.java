/*
 * Sleeps two seconds on its own thread, then posts the given code with no message object. That
 * fits codes 33, 34 and 35, which MagicGame7Handler handles without reading obj.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame7DelayedMessageTask implements Runnable {
    MagicGame7DelayedMessageTask(MagicGame7Activity activity, int i) {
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

    final MagicGame7Activity activity;
    private final int what;
}
