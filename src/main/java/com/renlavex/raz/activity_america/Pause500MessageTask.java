/*
 * Blocks its thread for 500 ms, then sends message 8 to the 1_2 activity's handler. An interrupt
 * prints the trace and sends nothing.
 */
package com.renlavex.raz.activity_america;

class Pause500MessageTask implements Runnable {

    final LevelAmerica1_2Activity activity;

    Pause500MessageTask(LevelAmerica1_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.handler.sendMessage(activity.handler.obtainMessage(8));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
