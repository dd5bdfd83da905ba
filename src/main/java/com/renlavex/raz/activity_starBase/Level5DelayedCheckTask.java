/*
 * Sleeps 3 s, then sends message 3 to activity.handler; an interrupt drops the message and prints
 * the stack trace.
 */
package com.renlavex.raz.activity_starBase;

class Level5DelayedCheckTask implements Runnable {
    final Level5Activity activity;

    Level5DelayedCheckTask(Level5Activity a) { this.activity = a; }

    @Override
    public void run() {
        try { Thread.sleep(3000); activity.handler.sendMessage(activity.handler.obtainMessage(3)); } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
