/*
 * Waits a fixed 3.5 seconds, then sends code 0, which the game-2 handler uses to advance a round
 * or finish.
 */
package com.renlavex.raz.ebook_c.activity;

class EbookLevelCGame2DelayedMessageTask implements Runnable {
    final EbookLevelCGame2Activity activity;

    EbookLevelCGame2DelayedMessageTask(EbookLevelCGame2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500L);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            // An interrupted sleep sends nothing.
            e.printStackTrace();
        }
    }
}
