/*
 * Loops on activity.lyricsFinished, sleeping 500 ms before each message 10 to activity.handler, so
 * about two ticks arrive per second. The flag is checked only between sleeps, so one more tick can
 * follow after it turns true.
 */
package com.renlavex.raz.ui.wear;

/**
 * 进度条、歌词同步线程
 */
class ProgressTickThread extends Thread {
    final WearEarActivity activity;

    ProgressTickThread(WearEarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.lyricsFinished) {
            try {
                sleep(500);
                activity.handler.sendMessage(activity.handler.obtainMessage(10));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
