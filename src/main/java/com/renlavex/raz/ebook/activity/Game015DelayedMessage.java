/*
 * Sleeps 3000 ms, then posts to the activity's handler a message whose code was fixed at
 * construction; an interrupt posts nothing.
 */
package com.renlavex.raz.ebook.activity;

class Game015DelayedMessage implements Runnable {
    final EbookGame015Activity activity;
    private final int messageWhat;

    Game015DelayedMessage(EbookGame015Activity ebookGame015Activity, int i) {
        activity = ebookGame015Activity;
        // The code is stored once, so a runnable built with 2 always posts what 2.
        messageWhat = i;
    }

    public void run() {
        try {
            Thread.sleep(3000L);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(messageWhat));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
