/*
 * Runs the word screen's timed steps on the main thread: each message number plays a letter's
 * sound, enlarges a button, switches the shown layout or closes the screen. Messages come from the
 * background intro and outro sequences and the drop delay task. Any message that arrives while
 * isgamepause is set is dropped rather than queued for later.
 */
package com.renlavex.raz.activity_asia;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

class FlightChessWordAsiaHandler extends Handler {
	final FlightChessWordAsiaActivity activity;
	FlightChessWordAsiaHandler(FlightChessWordAsiaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// A dropped message is never replayed; the sequences record where they stopped in
		// pausestate instead.
		if (this.activity.isgamepause) {
			return;
		}
		switch (message.what) {
		case 0:
			this.activity.onAnswerChecked();
			return;
		case 1:
			this.activity.playSound(this.activity.string_zimu1);
			CommonAnimation.startChangeBigAnimation(this.activity.zimu1_button, 500);
			return;
		case 2:
			this.activity.playSound(this.activity.string_zimu2);
			CommonAnimation.startChangeBigAnimation(this.activity.zimu2_button, 500);
			return;
		case 3:
			// The two letters are joined into one sound name, so "b" and "a" give "ba". Both
			// buttons are enlarged for 1000 ms instead of 500.
			this.activity.playSound(new StringBuilder(String.valueOf(this.activity.string_zimu1)).append(this.activity.string_zimu2).toString());
			CommonAnimation.startChangeBigAnimation(this.activity.zimu1_button, 1000);
			CommonAnimation.startChangeBigAnimation(this.activity.zimu2_button, 1000);
			return;
		case 4:
			this.activity.showLayout(2);
			return;
		case 5:
			this.activity.playSound(new StringBuilder(String.valueOf(this.activity.string_zimu1)).append(this.activity.string_zimu2).toString());
			return;
		case 6:
			this.activity.showLayout(3);
			return;
		case 7:
			this.activity.showLayout(4);
			return;
		case 8:
			this.activity.showLayout(5);
			return;
		case 9:
			MediaCommon.playAnswerGood(this.activity.context);
			return;
		case 10:
			this.activity.finish();
			return;
		case 11:
			this.activity.playSound(new StringBuilder(String.valueOf(this.activity.string_zimu1)).append(this.activity.string_zimu2).toString());
			CommonAnimation.startChangeBigAnimation(this.activity.hint_button, 1000);
			return;
		case 12:
			this.activity.playSound("qi_jinbi");
			return;
		default:
			break;
		}
	}
	

}
