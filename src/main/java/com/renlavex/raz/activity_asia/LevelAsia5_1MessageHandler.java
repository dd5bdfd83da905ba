/*
 * Drives the activity's rounds and animations on the handler's thread. Code 5 counts a finished
 * round, maps the count to a stage and schedules code 6 after 300 ms. Code 6 hides the panel and
 * starts that stage's segment from column 3 of its timeAsia5_1 row. Code 2 unlocks input, sets up
 * a pending round for stage 5 or 14 and restarts the loop when its Integer token equals playToken.
 * Codes 7, 8 and 9 animate shouLeft, shouRight or both, and code 3 leaves for the pass screen.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;

class LevelAsia5_1MessageHandler extends Handler {

	final LevelAsia5_1Activity activity;

	LevelAsia5_1MessageHandler(LevelAsia5_1Activity activity) {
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
		case 4: // '\004'
		default:
			break;

		case 2: // '\002'
			activity.inputLocked = false;
			token = ((Integer) message.obj).intValue();
			if (activity.currentStage == 5 && activity.roundPending) {
				// roundPending is cleared before prepareRound, so a repeated code 2 does not
				// prepare the same round twice.
				activity.roundPending = false;
				activity.prepareRound();
				activity.panelView.setVisibility(View.VISIBLE);
			}
			// Stage 14 covers only roundCount below 16, so the last round is not prepared again.
			if (activity.currentStage == 14 && activity.roundCount < 16 && activity.roundPending) {
				activity.roundPending = false;
				activity.prepareRound();
				// roundCount 8 opens the second block, so its progress label restarts at 0 of 8.
				if (activity.roundCount == 8) {
					activity.progressLabel.setText("0 / 8");
				}
				activity.panelView.setVisibility(View.VISIBLE);
			}
			// A stale token skips the seek, so only the newest loop restarts from segmentStart.
			if (activity.videoView != null && activity.playToken == token) {
				activity.videoView.seekTo(activity.segmentStart);
				LevelAsia5_1Activity.handleSegment(activity, token);
			}
			break;

		case 3: // '\003'
			// Opens the pass screen with level 2 and countryIndex 16, then finishes this activity.
			activity.startActivity((new Intent(activity.context, CountryPassOverActivity.class)).putExtra("level", 2).putExtra("countryIndex", 16));
			activity.finish();
			break;

		case 5: // '\005'
			// After the increment, counts below 8 stay on stage 5, 8 moves to 7, 9 to 15 use stage
			// 14 and 16 uses stage 16; above 16 the stage is left as it was.
			activity.roundCount = activity.roundCount + 1;
			if (activity.roundCount < 8) {
				activity.currentStage = 5;
			} else if (activity.roundCount == 8) {
				activity.currentStage = 7;
			} else if (activity.roundCount > 8 && activity.roundCount < 16) {
				activity.currentStage = 14;
			} else if (activity.roundCount == 16) {
				activity.currentStage = 16;
			}
			// The 300 ms pause comes before code 6 hides the panel and starts the chosen stage.
			LevelAsia5_1Activity.scheduleMessage(activity, 300L, 6);
			break;

		case 6: // '\006'
			activity.panelView.setVisibility(View.GONE);
			// Column 3 of the stage row names the segment to start.
			activity.startSegment(ConstantAsia.timeAsia5_1[activity.currentStage][3]);
			break;

		case 7: // '\007'
			CommonAnimation.startShouAnimation22(activity.shouLeft);
			break;

		case 8: // '\b'
			CommonAnimation.startShouAnimation22(activity.shouRight);
			break;

		case 9: // '\t'
			// Code 9 plays the same animation on both sides together.
			CommonAnimation.startShouAnimation22(activity.shouLeft);
			CommonAnimation.startShouAnimation22(activity.shouRight);
			break;
		}
	}
}
