/*
 * Waits 400 ms on the running thread, then posts message 0 to the word activity's handler; an
 * interrupt prints the trace and skips the post.
 */
package com.renlavex.raz.activity_america;

class WordAmericaDelayedStartRunnable implements Runnable {
    final FlightChessWordAmericaActivity activity;

    WordAmericaDelayedStartRunnable(FlightChessWordAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(400); // 延迟0.4秒
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (final InterruptedException e) {
            e.printStackTrace(); // 输出异常信息
        }
    }
}
