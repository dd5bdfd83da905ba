/*
 * Sends codes 3, 4 and 5 to the activity's handler with 2000 ms between them; an interrupt stops
 * the steps not yet sent.
 */
package com.renlavex.raz.ebook.activity;

class Game015SceneSequence implements Runnable {
    final EbookGame015Activity activity;

    Game015SceneSequence(EbookGame015Activity ebookGame015Activity) {
        activity = ebookGame015Activity;
    }

    public void run() {
        try {
            // The first code goes out at once, so the three codes take about 4000 ms in all.
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(3));
            Thread.sleep(2000L);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(4));
            Thread.sleep(2000L);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(5));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
