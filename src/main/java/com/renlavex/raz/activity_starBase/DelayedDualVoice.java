/*
 * Waits delayMs, plays firstText through activity.playMp3, then after a fixed 1 s gap plays
 * secondText.
 */
package com.renlavex.raz.activity_starBase;

class DelayedDualVoice implements Runnable {
    final Level5Activity activity;
    private final int delayMs;
    private final String firstText;
    private final String secondText;

    DelayedDualVoice(Level5Activity a, int ms, String first, String second) {
        this.activity = a;
        this.delayMs = ms;
        this.firstText = first;
        this.secondText = second;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
            activity.playMp3(firstText);
            // An interrupt during this gap leaves the first clip played and the second one
            // skipped.
            Thread.sleep(1000);
            activity.playMp3(secondText);
        } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
