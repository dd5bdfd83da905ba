/*
 * Delays by delayMs on a separate thread, then sends code what to the game-20 handler, where 0
 * steps to the next place.
 */
package com.renlavex.raz.ebook_c.activity;

class EbookLevelCGame20DelayedMessageTask implements Runnable {
    final EbookLevelCGame20Activity activity;
    private final long delayMs;
    private final int what;

    EbookLevelCGame20DelayedMessageTask(EbookLevelCGame20Activity activity, long delayMs, int what) {
        this.activity = activity;
        this.delayMs = delayMs;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
            activity.handler.sendMessage(activity.handler.obtainMessage(what));
        } catch (InterruptedException e) {
            // An interrupt stops it before the message is sent.
            e.printStackTrace();
        }
    }
}
