/*
 * Handles magic-card messages on the handler's thread. Code 0 clears the first-segment flag and
 * refreshes the cards. Code 2 restarts a video segment. Code 3 shows the magic picture, plays
 * animation 1, fetches the gift sound and uploads progress.
 */
package com.renlavex.raz.activity_letters;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.DataBiz;

class LettersMagicCardHandler extends Handler {

	final LettersMargicCardActivity activity;

	LettersMagicCardHandler(LettersMargicCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		case 0:

			activity.firstSegmentPending = false;
			activity.updateCardViews();
			break;

		case 2:

			// The token drops stale loop messages: only a token equal to the current playToken
			// seeks back and starts a new loop thread.
			int token = (Integer) msg.obj;
			if (activity.videoView != null && activity.playToken == token) {

				activity.videoView.seekTo(activity.segmentStartTime);
				activity.startCirclePlayThread(token);
			}
			break;

		case 3:

			activity.showMagicPicture();
			activity.cardAnimator.play(1);
			activity.getGiftSound();
			// The progress id is magicType plus 25, so type 2 uploads 27.
			new DataBiz().uploadProgress(activity.context, activity.magicType + 25);
			break;
		}
	}
}
