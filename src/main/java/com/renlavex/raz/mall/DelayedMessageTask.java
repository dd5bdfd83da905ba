/*
 * A Runnable that sleeps for a given delay on the thread that runs it, then sends a message with
 * the given what code to the activity's myHandler.
 */
package com.renlavex.raz.mall;

class DelayedMessageTask implements Runnable {
    final MallNewDetailActivity activity;
    private final long delayMillis;
    private final int messageWhat;

    DelayedMessageTask(MallNewDetailActivity activity, long delay, int what) {
        this.activity = activity;
        this.delayMillis = delay;
        this.messageWhat = what;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the stack trace is printed and no message is sent.
            Thread.sleep(this.delayMillis);
            activity.myHandler.sendMessage(activity.myHandler.obtainMessage(this.messageWhat));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
