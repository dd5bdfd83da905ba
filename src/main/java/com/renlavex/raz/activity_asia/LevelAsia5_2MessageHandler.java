/*
 * Runs the activity's messages on the handler's thread. Code 0 clears the pending and lock flags,
 * code 3 leaves for the pass screen, and code 2 unlocks input, sets up the stage 3 round and
 * restarts the segment loop. The loop restarts only when the Integer token in obj equals
 * playToken.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;

class LevelAsia5_2MessageHandler extends Handler {

	final LevelAsia5_2Activity activity;

	LevelAsia5_2MessageHandler(LevelAsia5_2Activity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		int token;
		switch (message.what) {
		case 0: // '\0'
			activity.eventPending = false;
			activity.inputLocked = false;
			break;

		case 1: // '\001'
		default:
			break;

		case 2: // '\002'
			activity.inputLocked = false;
			token = ((Integer) message.obj).intValue();
			// pendingRound is cleared before prepareRound, so a repeated code 2 in stage 3 sets
			// the round up only once.
			if (activity.currentStage == 3 && activity.pendingRound) {
				activity.pendingRound = false;
				activity.prepareRound();
				activity.panelView.setVisibility(View.VISIBLE);
				activity.progressLabel.setText("0 / 3");
				// With choiceIndex 0 and choiceCount 1 the round is finished at once, right after
				// it is shown.
				if (activity.choiceIndex == 0 && activity.choiceCount == 1) {
					activity.finishRound();
				}
			}
			// A stale token skips the seek, so only the newest loop restarts from segmentStart.
			if (activity.videoView != null && activity.playToken == token) {
				activity.videoView.seekTo(activity.segmentStart);
				LevelAsia5_2Activity.handleSegment(activity, token);
			}
			break;

		case 3: // '\003'
			// Opens the pass screen with level 4 and countryIndex 16, then finishes this activity.
			activity.startActivity((new Intent(activity.context, CountryPassOverActivity.class)).putExtra("level", 4).putExtra("countryIndex", 16));
			activity.finish();
			break;
		}
	}
}
