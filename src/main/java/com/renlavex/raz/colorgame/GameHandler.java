/*
 * Dispatches the forest game's messages on its looper thread. What 0 hands the dropped view to
 * onViewDismissed, what 1 finishes the game with code 9 and what 2 resets the board; other codes
 * are ignored.
 */
package com.renlavex.raz.colorgame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;

class GameHandler extends Handler {
    final ForestGameFragment owner;

    GameHandler(ForestGameFragment owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case 0:
                owner.onViewDismissed((View) msg.obj);
                return;
            case 1:
                ActivityBiz.finishAfBookGame(owner.context, 9);
                return;
            // Case 2 has no body and falls out of the switch to resetBoard. Every other case
            // returns first.
            case 2:
        }
        owner.resetBoard();
    }
}
