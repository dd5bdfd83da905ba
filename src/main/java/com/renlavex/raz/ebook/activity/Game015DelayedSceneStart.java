/*
 * Sleeps 1200 ms, then calls openFinishScreen on the activity held by the handler that created
 * this runnable; an interrupt skips the call.
 */
package com.renlavex.raz.ebook.activity;

class Game015DelayedSceneStart implements Runnable {
    final Game015Handler handler;

    Game015DelayedSceneStart(Game015Handler game015handler) {
        handler = game015handler;
    }

    public void run() {
        try {
            Thread.sleep(1200L);
            handler.activity.openFinishScreen();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
