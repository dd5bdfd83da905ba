/*
 * Handler for the letter selection screen: message 0 carries an ImageView in obj and starts the
 * letters animation on it with argument 1f; other codes are ignored.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renlavex.raz.utils.CommonAnimation;

class LettersAnimationHandler extends Handler {

	final LettersSelActivity activity;

	LettersAnimationHandler(LettersSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// StaggeredMessageTask sends these messages, one per letter view.
			CommonAnimation.startLettersAnimation((ImageView) msg.obj, 1f);
			break;

		default:
			break;
		}
	}

}
