/*
 * Posts a what-0 message carrying the dragged view to the fragment's handler, so onViewDismissed
 * runs on the handler's thread.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

class ClickRunnable implements Runnable {
    final ForestGameFragment owner;
    private final View view;

    ClickRunnable(ForestGameFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        owner.handler.sendMessage(owner.handler.obtainMessage(0, this.view));
    }
}
