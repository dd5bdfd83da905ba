/*
 * Sleeps delayMs, then sends message 1 to activity.handler with index boxed as an Integer in
 * msg.obj; an interrupt drops the message.
 */
package com.renlavex.raz.activity_starBase;

class DelayedIndexMessage implements Runnable {
    final Level5Activity activity;
    private final long delayMs;
    private final int index;

    DelayedIndexMessage(Level5Activity a, long ms, int idx) {
        this.activity = a;
        this.delayMs = ms;
        this.index = idx;
    }

    @Override
    public void run() {
        try { Thread.sleep(delayMs); activity.handler.sendMessage(activity.handler.obtainMessage(1, index)); } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
