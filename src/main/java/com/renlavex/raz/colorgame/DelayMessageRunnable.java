/*
 * Sleeps for the given delay on whatever thread runs it, then posts an empty message with the
 * given what code to the fragment's handler. scheduleMessage starts it on a new thread so the wait
 * never blocks the UI.
 */
package com.renlavex.raz.colorgame;

class DelayMessageRunnable implements Runnable {
    final ForestGameFragment owner;
    private final long delayMillis;
    private final int messageWhat;

    DelayMessageRunnable(ForestGameFragment owner, long delayMillis,
                         int messageWhat) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.messageWhat = messageWhat;
    }

    public void run() {
        try {
            // If the sleep is interrupted, no message is ever posted and only the stack trace is
            // printed.
            Thread.sleep(delayMillis);
            owner.handler.sendMessage(owner.handler.obtainMessage(messageWhat));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
