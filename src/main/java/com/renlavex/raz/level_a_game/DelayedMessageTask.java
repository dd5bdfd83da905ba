/*
 * Acts as a one-shot timer for the what-I-like activity: it sleeps delayMillis, then sends the
 * given what to the activity's handler.
 */
package com.renlavex.raz.level_a_game;

/**
 * 延迟发消息
 * 
 */
class DelayedMessageTask implements Runnable {
    final LevelAWhatILike1Activity activity;

    private final int what;
    private final long delayMillis;

    /**
     * The arguments come in the order delay, then what; a negative delay makes Thread.sleep throw
     * IllegalArgumentException, and the catch below does not handle it.
     */
    DelayedMessageTask(LevelAWhatILike1Activity activity, long delayMillis, int what) {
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
