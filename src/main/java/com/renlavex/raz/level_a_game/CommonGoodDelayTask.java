/*
 * Waits 500 ms, then sends message 1 to CommonGoodActivity's handler; if the wait is interrupted,
 * it prints the trace and sends nothing.
 */
package com.renlavex.raz.level_a_game;

class CommonGoodDelayTask implements Runnable {

    final CommonGoodActivity activity;

    CommonGoodDelayTask(CommonGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
