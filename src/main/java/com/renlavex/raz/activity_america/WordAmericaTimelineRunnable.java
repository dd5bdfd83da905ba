/*
 * On a worker thread, posts message 12 to the word activity's handler at 800 ms, then 7, 5, 8, 9
 * and 10 at 2300, 2800, 4800, 5300 and 7300 ms. Only the first step checks paused: if set, it
 * stores resumeState 1 and sends nothing, but once message 12 is out the rest are sent even if the
 * activity pauses.
 */
package com.renlavex.raz.activity_america;

class WordAmericaTimelineRunnable implements Runnable {
    final FlightChessWordAmericaActivity activity;

    WordAmericaTimelineRunnable(FlightChessWordAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800); // 延迟0.8秒
            if (activity.paused) { // 如果暂停
                activity.resumeState = 1;
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(12));

            Thread.sleep(1500); // 延迟1.5秒
            activity.handler.sendMessage(activity.handler.obtainMessage(7));

            Thread.sleep(500); // 延迟0.5秒
            activity.handler.sendMessage(activity.handler.obtainMessage(5));

            Thread.sleep(2000); // 延迟2秒
            activity.handler.sendMessage(activity.handler.obtainMessage(8));

            Thread.sleep(500); // 延迟0.5秒
            activity.handler.sendMessage(activity.handler.obtainMessage(9));

            Thread.sleep(2000); // 延迟2秒
            activity.handler.sendMessage(activity.handler.obtainMessage(10));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
