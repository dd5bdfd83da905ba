/*
 * Each what-0 message raises the book fragment's targetAnswer by one. Reaching exactly 1 starts
 * another round; any other value marks the level answered and finishes with code 0.
 */
package com.renlavex.raz.colorgame;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;

class ResultHandler extends Handler {
    final BookGameFragment owner;

    ResultHandler(BookGameFragment owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case 0:
        }
        // For example, from 0 it becomes 1 and startNextRound runs with turnCount 2. The next
        // message makes it 2 and ends the game.
        this.owner.targetAnswer = (1 + this.owner.targetAnswer);
        if (this.owner.targetAnswer == 1) {
            this.owner.levelAnswer = false;
            this.owner.turnCount = 2;
            this.owner.startNextRound();
            return;
        }
        this.owner.levelAnswer = true;

        ActivityBiz.finishAfBookGame(this.owner.context, 0);
    }
}
