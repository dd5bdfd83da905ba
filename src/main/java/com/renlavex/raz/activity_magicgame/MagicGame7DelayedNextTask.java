/*
 * Sleeps two seconds on its own thread, then posts code 39 with the word index. The handler then
 * starts the monster for the next word, unless this word was the last.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame7DelayedNextTask implements Runnable {
    MagicGame7DelayedNextTask(MagicGame7Activity activity, int wordIndex) {
        this.activity = activity;
        this.wordIndex = wordIndex;

    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);

            activity.handler.sendMessage(activity.handler.obtainMessage(39, wordIndex));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame7Activity activity;
    private final int wordIndex;
}
