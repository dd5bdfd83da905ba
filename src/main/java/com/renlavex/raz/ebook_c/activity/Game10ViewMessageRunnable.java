/*
 * Sends message code 1 with the given View to the game activity's handler at once, so the handler
 * calls handleViewMessage on its own thread.
 */
package com.renlavex.raz.ebook_c.activity;

import android.view.View;

class Game10ViewMessageRunnable implements Runnable {

    private final View view;

    Game10ViewMessageRunnable(EbookLevelCGame10Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    final EbookLevelCGame10Activity activity;

    @Override
    public void run() {
        activity.handler.sendMessage(activity.handler
                .obtainMessage(1, view));
    }
}
