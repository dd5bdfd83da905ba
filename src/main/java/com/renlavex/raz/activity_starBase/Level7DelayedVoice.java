/*
 * Plays voice through activity.playMp3 after delayMs.
 */
package com.renlavex.raz.activity_starBase;

class Level7DelayedVoice implements Runnable {
    final Level7Activity activity;
    private final int delayMs;
    private final String voice;

    Level7DelayedVoice(Level7Activity a, int ms, String voice) {
        this.activity = a;
        this.delayMs = ms;
        this.voice = voice;
    }

    @Override
    public void run() {
        try {
            // A negative delay skips both the sleep and the playback, so -1 plays nothing, while 0
            // plays at once.
            if (delayMs >= 0) {
                Thread.sleep(delayMs);
                activity.playMp3(voice);
            }
        } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
