/*
 * Waits 600 ms, then sends message 5 to activity.handler with text as msg.obj; an interrupt
 * cancels the send.
 */
package com.renlavex.raz.activity_starBase;

class DelayedStringMessage implements Runnable {
    final Level4Activity activity;
    private final String text;

    DelayedStringMessage(Level4Activity a, String text) {
        this.activity = a;
        this.text = text;
    }

    @Override
    public void run() {
        try { Thread.sleep(600); activity.handler.sendMessage(activity.handler.obtainMessage(5, text)); } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
