/*
 * Sleeps delayMs, then passes resId to activity.setResId; an interrupt skips the call and only
 * prints the stack trace.
 */
package com.renlavex.raz.activity_starBase;

class DelayedResSetter implements Runnable {
    final Level4Activity activity;
    private final int delayMs;
    private final int resId;

    DelayedResSetter(Level4Activity a, int ms, int resId) {
        this.activity = a;
        this.delayMs = ms;
        this.resId = resId;
    }

    @Override
    public void run() {
        try { Thread.sleep(delayMs); activity.setResId(resId); } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
