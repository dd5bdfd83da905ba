/*
 * Passes a view to the game activity's handler as the obj of message 0, so the handler's thread
 * acts on it instead of the thread that runs this.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.view.View;

class Game16ViewRunnable implements Runnable {

    final AfricaGame16Activity activity;

    private final View view;

    Game16ViewRunnable(AfricaGame16Activity activity, View view){
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void run() {
        activity.handler.sendMessage(activity.handler.obtainMessage(0,view));
    }
}
