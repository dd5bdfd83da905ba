/*
 * Drives one answer cycle of a SightWordsRedActivity. After 1 s it clears locked and raises
 * correctCount. After 0.5 s more it sends message 0 with the new count, and 1.5 s later it sends
 * message 5 when the count is exactly 3.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsRedTimerTask implements Runnable {
    final SightWordsRedActivity activity;

    SightWordsRedTimerTask (SightWordsRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.locked = false;
            activity.correctCount ++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int count = activity.correctCount;
        if (count == activity.correctCount)
            activity.handler.sendMessage(activity.handler.obtainMessage(0, count));
        try {
            Thread.sleep(1500);
            // The threshold here is 3. A run that raised correctCount from 2 to 3 triggers message
            // 5, while a count of 4 does not.
            if (activity.correctCount == 3)
                activity.handler.sendMessage(activity.handler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
