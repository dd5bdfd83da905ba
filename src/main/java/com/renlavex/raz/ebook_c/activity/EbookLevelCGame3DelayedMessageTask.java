/*
 * Sleeps 2.5 seconds, then sends code 0, which the game-3 handler answers by calling playNext
 * unless the screen is finishing.
 */
package com.renlavex.raz.ebook_c.activity;

class EbookLevelCGame3DelayedMessageTask implements Runnable {
    final EbookLevelCGame3Activity activity;

    EbookLevelCGame3DelayedMessageTask(EbookLevelCGame3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2500L);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            // No message is sent on interrupt.
            e.printStackTrace();
        }
    }
}
