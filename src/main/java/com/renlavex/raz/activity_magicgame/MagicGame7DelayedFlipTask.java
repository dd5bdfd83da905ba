/*
 * Sleeps two seconds on its own thread, then posts code 31 to the activity's handler. The
 * handler's case 31 stops greetingAnimation2 and restarts greetingAnimation on the character
 * image.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame7DelayedFlipTask implements Runnable {
    MagicGame7DelayedFlipTask(MagicGame7Activity activity) {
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

    final MagicGame7Activity activity;
}
