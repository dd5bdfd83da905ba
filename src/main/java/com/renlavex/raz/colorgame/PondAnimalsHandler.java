/*
 * Dispatches the pond fragment's messages by code: 0 finishes the dropped card carried in obj, 1
 * ends the game through ActivityBiz with value 8, 2 deals the cards again.
 */
package com.renlavex.raz.colorgame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;

class PondAnimalsHandler extends Handler {
	final PondAnimalsFragment owner;

	PondAnimalsHandler(PondAnimalsFragment fragment) {owner=fragment;}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			View view = (View) msg.obj;
			owner.onCardFinished(view);
			break;
		case 1:
			ActivityBiz.finishAfBookGame(owner.context, 8);
			break;
		case 2:
			owner.refreshCards();
			break;
		default:
			break;
		}
	}

}
