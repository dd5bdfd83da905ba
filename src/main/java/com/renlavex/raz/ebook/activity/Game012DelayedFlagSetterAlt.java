/*
 * Sleeps 800 ms on whatever thread runs it, then sets touchEnabled to true, the same steps as the
 * other 800 ms touch setter.
 */
package com.renlavex.raz.ebook.activity;

class Game012DelayedFlagSetterAlt implements Runnable {
    final EbookGame012Activity activity;

    Game012DelayedFlagSetterAlt(EbookGame012Activity ebookGame012Activity) {
        activity = ebookGame012Activity;
    }

    public void run() {
        try {
            Thread.sleep(800L);
            activity.touchEnabled = true;
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
