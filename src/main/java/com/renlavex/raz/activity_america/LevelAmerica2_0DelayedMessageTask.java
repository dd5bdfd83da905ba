/*
 * Blocks the thread that runs it for delayMillis, then sends the activity's handler an empty
 * message with code what, which the handler processes on its own thread.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica2_0DelayedMessageTask implements Runnable {

    final LevelAmerica2_0Activity activity;
    private final long delayMillis;
    private final int what;

    LevelAmerica2_0DelayedMessageTask(LevelAmerica2_0Activity activity, long delayMillis, int what) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler.obtainMessage(what));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
