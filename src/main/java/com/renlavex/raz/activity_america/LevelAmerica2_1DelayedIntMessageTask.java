/*
 * Blocks its thread for delayMillis, then sends the activity's handler a message with code what
 * and the boxed arg as msg.obj. The handler's cases 2 and 7, for example, unbox that object as an
 * index.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica2_1DelayedIntMessageTask implements Runnable {

    final LevelAmerica2_1Activity activity;
    private final long delayMillis;
    private final int what;
    private final int arg;

    LevelAmerica2_1DelayedIntMessageTask(LevelAmerica2_1Activity activity, long delayMillis, int what, int arg) {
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
