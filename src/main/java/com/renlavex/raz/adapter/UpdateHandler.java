/*
 * Runs on the looper of the thread that created it; for message code 0 it sets the ImageView
 * carried in the message back to the play icon, and any other code is ignored.
 */
package com.renlavex.raz.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renlavex.raz.R;

class UpdateHandler extends Handler {
	UpdateHandler(RecorderListAdapter rla){
		owner=rla;
	}
	final RecorderListAdapter owner;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			((ImageView) msg.obj).setImageResource(R.drawable.icon_mediaplayer_play_normal);
			break;

		}
	}

}
