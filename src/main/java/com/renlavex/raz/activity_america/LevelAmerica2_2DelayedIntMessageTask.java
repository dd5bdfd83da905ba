/*
 * Blocks its thread for delayMillis, then sends the 2_2 handler a message with code what and the
 * boxed arg as msg.obj. Case 2 unboxes it as the loop index.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica2_2DelayedIntMessageTask implements Runnable {

    final LevelAmerica2_2Activity activity;
    private final long delayMillis;
    private final int what;
    private final int arg;

    LevelAmerica2_2DelayedIntMessageTask(LevelAmerica2_2Activity activity, long delayMillis, int what, int arg) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
        this.arg = arg;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler.obtainMessage(what, Integer.valueOf(arg)));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
