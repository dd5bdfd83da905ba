/*
 * Sleeps 800 ms on whatever thread runs it, then sets the activity's touchEnabled flag to true; an
 * interrupt leaves the flag unchanged.
 */
package com.renlavex.raz.ebook.activity;

class Game012DelayedFlagSetter implements Runnable {
    final EbookGame012Activity activity;

    Game012DelayedFlagSetter(EbookGame012Activity ebookGame012Activity) {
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
