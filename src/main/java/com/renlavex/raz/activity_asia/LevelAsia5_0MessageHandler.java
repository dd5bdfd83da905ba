/*
 * Runs the activity's messages on the handler's thread. Code 0 clears the pending and lock flags,
 * code 2 runs the step checks and restarts the segment loop, code 3 leaves for the pass screen and
 * code 4 removes the first panel. Code 2 always unlocks input first and then, for the steps it
 * knows, shows a panel and may call advance. The loop restarts only when the Integer token in obj
 * equals playToken.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;

class LevelAsia5_0MessageHandler extends Handler {

	final LevelAsia5_0Activity activity;

	LevelAsia5_0MessageHandler(LevelAsia5_0Activity activity) {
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
			// obj must be an Integer here or the cast throws.
			token = ((Integer) message.obj).intValue();
			// Each step shows a panel and advances only at an exact tapCount: 0, 6,
			// 10 or 16 for steps 3, 9, 29 and 35.
			if (activity.currentStep == 3) {
				activity.firstPanel.setVisibility(View.VISIBLE);
				if (activity.tapCount == 0) {
					activity.advance();
				}
			}
			if (activity.currentStep == 9) {
				activity.secondPanel.setVisibility(View.VISIBLE);
				if (activity.tapCount == 6) {
					activity.advance();
				}
			}
			if (activity.currentStep == 29) {
				// Step 29 sets petalCount to 2 on every pass, even before tapCount reaches 10.
				activity.petalCount = 2;
				activity.firstPanel.setVisibility(View.VISIBLE);
				if (activity.tapCount == 10) {
					activity.playEffect("petal_ell");
					// Resets the counter label to 0 of 6 before advancing.
					activity.countLabel.setText("0 / 6");
					activity.advance();
				}
			}
			if (activity.currentStep == 35) {
				activity.secondPanel.setVisibility(View.VISIBLE);
				if (activity.tapCount == 16) {
					activity.playVoice("baskets");
					activity.advance();
				}
			}
			// A stale token skips the seek, so only the newest loop restarts from startTime.
			if (activity.videoView != null && activity.playToken == token) {
				activity.videoView.seekTo(activity.startTime);
				// The static handleSegment gets the same token, so it keeps only this loop going.
				LevelAsia5_0Activity.handleSegment(activity, token);
			}
			break;

		case 3: // '\003'
			// Opens the pass screen with level 1 and countryIndex 16, then finishes this activity.
			activity.startActivity((new Intent(activity.context, CountryPassOverActivity.class)).putExtra("level", 1)
					.putExtra("countryIndex", 16));
			activity.finish();
			break;

		case 4: // '\004'
			// GONE, so the panel no longer takes layout space.
			activity.firstPanel.setVisibility(View.GONE);
			break;
		}
	}
}
