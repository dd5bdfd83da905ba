/*
 * Plays three effects from the activity's imageDir on a background thread: hit, then da 300 ms
 * later, then add_core 600 ms after that. Code 30, carrying the word index, is posted right after
 * da.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame7HitSoundTask implements Runnable {
    MagicGame7HitSoundTask(MagicGame7Activity activity, int wordIndex) {
        this.activity = activity;
        this.wordIndex = wordIndex;
    }

    @Override
    public void run() {
        try {
            String s = (new StringBuilder(String.valueOf(activity.imageDir))).append("hit.mp3").toString();
            activity.playSoundEffect(s);
            Thread.sleep(300);
            s = (new StringBuilder(String.valueOf(activity.imageDir))).append("da.mp3").toString();
            activity.playSoundEffect(s);

            // Posting here lets the score and word counter update with the second sound while this
            // thread keeps waiting for the third.
            activity.handler.sendMessage(activity.handler.obtainMessage(30, wordIndex));
            Thread.sleep(600);
            s = (new StringBuilder(String.valueOf(activity.imageDir))).append("add_core.mp3").toString();
            activity.playSoundEffect(s);
            return;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame7Activity activity;
    private final int wordIndex;
}
