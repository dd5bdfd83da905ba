/*
 * Background delay before the game's next step: sleeps 800 ms, or 2200 ms in total when stage is
 * 4. It then sends message 2 to the handler from stage 5 on, and message 1 before that.
 */
package com.renlavex.raz.ebook_c.activity;

class EbookLevelCGame17DelayedMessageTask implements Runnable {
    final EbookLevelCGame17Activity activity;

    EbookLevelCGame17DelayedMessageTask(EbookLevelCGame17Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800L);
            if (activity.stage == 4) {
                Thread.sleep(1400L);
            }

            if (activity.stage >= 5) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(1));
            }
        } catch (InterruptedException e) {
            // If interrupted, no message is sent.
            e.printStackTrace();
        }
    }
}
