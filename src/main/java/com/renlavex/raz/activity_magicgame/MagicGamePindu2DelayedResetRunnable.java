/*
 * Waits two seconds on the running thread, then posts message 11 with no slot argument to the
 * activity's uiHandler.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * Delayed message for Pindu level 2.
 * Sleeps 2 seconds then sends message type 11.
 */
class MagicGamePindu2DelayedResetRunnable implements Runnable {

    final MagicGamePindu2Activity activity;

    MagicGamePindu2DelayedResetRunnable(MagicGamePindu2Activity host) {
        activity = host;
    }

    @Override
    public void run() {
        try {
            // 500 << 2 gives 2000 ms; if the sleep is interrupted, the stack trace is printed and
            // message 11 is never sent.
            Thread.sleep(500L << 2);
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(11));
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
