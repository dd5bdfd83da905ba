/*
 * Sleeps for the given milliseconds, then always sends code 0, which the game-1 handler treats as
 * the end of a round.
 */
package com.renlavex.raz.ebook_c.activity;

class EbookLevelCGame1DelayedMessageTask implements Runnable {
    final EbookLevelCGame1Activity activity;
    private final int delayMs;

    EbookLevelCGame1DelayedMessageTask(EbookLevelCGame1Activity activity, int delayMs) {
        this.activity = activity;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            // An interruption ends the task without a message.
            e.printStackTrace();
        }
    }
}
