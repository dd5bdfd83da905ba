/*
 * Advances AnimalsFragment's game on message 0: it counts the turn, reopens answering, and once
 * turnIndex reaches 7 ends the game instead of starting another turn.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;

class AnimalsHandler extends Handler {
	
	final AnimalsFragment owner;
	
	AnimalsHandler(AnimalsFragment owner) {
		this.owner = owner;
	}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
        case 0:
        	owner.turnIndex++;
        	owner.answering = false;
        	if(owner.turnIndex >= 7){
        		ActivityBiz.finishBfBookGame();
        	} else {
        		owner.nextTurn();
        	}
        	break;
        }
    }

}
