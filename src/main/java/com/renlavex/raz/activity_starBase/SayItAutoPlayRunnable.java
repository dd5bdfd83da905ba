/*
 * Blocks its thread for delayMillis and plays the last sound in musicList. It then waits two more
 * seconds and plays targetIndex. Each sound is skipped if the activity's paused flag is set at
 * that moment.
 */
package com.renlavex.raz.activity_starBase;

/**
 * 自动播放runnable
 *
 */
class SayItAutoPlayRunnable implements Runnable {
    final SayItActivity activity;
    private final int delayMillis;
    private final int targetIndex;

    SayItAutoPlayRunnable(SayItActivity activity, int delayMillis, int targetIndex) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.targetIndex = targetIndex;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            if (!activity.paused) {
                // size() - 1 selects the last entry; with an empty musicList this passes -1 to
                // playSound.
                activity.playSound(activity.musicList.size() - 1);
            }
            Thread.sleep(2000);
            // targetIndex must be within 0..size()-1. For example, with four sounds 3 plays and 4
            // is skipped.
            if (targetIndex >= 0 && targetIndex < activity.musicList.size() && !activity.paused) {
                activity.playSound(targetIndex);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
