/*
 * Sleeps for delayedTime milliseconds on its own thread, then sends an empty message with code
 * what to the fragment's handler; if the sleep is interrupted, it prints the trace and sends
 * nothing.
 */
package com.renlavex.raz.colorgame;

class DelayedSendRunnable implements Runnable {
    final CountKittensFragment owner;

    private final long delayedTime;

    private final int what;

    DelayedSendRunnable(CountKittensFragment owner, long delayedTime, int what) {
        this.owner = owner;
        this.delayedTime = delayedTime;
        this.what = what;
    }

    public void run() {
        // 延迟后发送消息
        try {
            Thread.sleep(delayedTime);
            owner.handler.sendMessage(owner.handler.obtainMessage(what));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
