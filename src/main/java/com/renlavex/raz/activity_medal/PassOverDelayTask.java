/*
 * Waits 800 ms on a worker thread, then posts message 9 to the activity's handler. An interrupt
 * during the wait prints the trace and sends nothing.
 */
package com.renlavex.raz.activity_medal;

class PassOverDelayTask implements Runnable {

    final RandomGoldPassOverActivity activity;

    PassOverDelayTask(RandomGoldPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(9));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
