/*
 * Waits two seconds on the running thread, then posts message 9, carrying the slot index it was
 * built with, to the activity's uiHandler.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * Delayed message runnable for Pindu level 2.
 * Sleeps 2 seconds then sends a UI message.
 */
class MagicGamePindu2DelayedMessageRunnable implements Runnable {

    private final int index;
    final MagicGamePindu2Activity activity;

    MagicGamePindu2DelayedMessageRunnable(MagicGamePindu2Activity host, int idx) {
        activity = host;
        index = idx;
    }

    @Override
    public void run() {
        try {
            // 500 shifted left by 2 is 2000 ms; run on the UI thread, this sleep would stall it,
            // so it belongs on a worker thread.
            Thread.sleep(500L << 2);
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(9, Integer.valueOf(index)));
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
