/*
 * Runs the activity's message codes on the handler's thread, clearing pending flags, refreshing
 * stages, looping video segments, playing feedback and prompt sounds and leaving for the pass
 * screen. Loop messages carry an Integer token in obj that must equal the activity's playToken, so
 * a message from an older loop is dropped. Jumps come from column 3 of the timeAsia4_1 row for
 * currentSegment, and a 1 in column 4 marks segments that show counters. Codes 1, 7, 9 and 11 are
 * ignored.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

class LevelAsia4_1MessageHandler extends Handler {

	final LevelAsia4_1Activity activity;

	LevelAsia4_1MessageHandler(LevelAsia4_1Activity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		int token;
		switch (message.what) {
		case 0: // '\0'
			activity.eventPending = false;
			// Only segments 7 and 27 refresh the stage when the pending event clears; other
			// segments just drop the flag.
			if (activity.currentSegment == 7 || activity.currentSegment == 27) {
				activity.refreshStage(activity.selectedIndex);
			}
			break;

		case 1: // '\001'
		case 7: // '\007'
		case 9: // '\t'
		case 11: // '\013'
		default:
			break;

		case 2: // '\002'
			// obj must be an Integer here or the cast throws.
			token = ((Integer) message.obj).intValue();
			if (ConstantAsia.timeAsia4_1[activity.currentSegment][4] == 1 && activity.firstPass) {
				activity.refreshStage(1);
			}
			if (ConstantAsia.timeAsia4_1[activity.currentSegment][4] == 1) {
				activity.showCounters();
			}
			// A stale token, such as 3 while playToken is 4, skips the seek, so only the newest
			// loop restarts from segmentStart.
			if (activity.videoView != null && activity.playToken == token) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.startPlaybackLoop(token);
			}
			break;

		case 3: // '\003'
			// Opens the pass screen with level 2 and countryIndex 15, then finishes this activity
			// so it is not left on the back stack.
			activity.startActivity((new Intent(activity.context, CountryPassOverActivity.class)).putExtra("level", 2)
					.putExtra("countryIndex", 15));
			activity.finish();
			break;

		case 4: // '\004'
			MediaCommon.playFuxiGood(activity.context);
			break;

		case 5: // '\005'
			MediaCommon.playFuxiError(activity.context);
			break;

		case 6: // '\006'
			// Refreshes with the current selection before jumping to segment 3.
			activity.refreshStage(activity.selectedIndex);
			activity.seekToSegment(3);
			break;

		case 8: // '\b'
			// Jumps to the segment named in column 3 of the current segment's row.
			activity.seekToSegment(ConstantAsia.timeAsia4_1[activity.currentSegment][3]);
			break;

		case 10: // '\n'
			activity.playPrompt();
			break;

		case 12: // '\f'
			activity.playEffect(MediaCommon.getAsia4_1Mp3(2));
			break;

		case 13: // '\r'
			// Sets firstPass and locks input before choosing which controls to hide.
			activity.firstPass = true;
			activity.inputEnabled = false;
			// Hides the controls once 8 answers are in with fewer than 16
			// retries.
			if ((activity.stage == 1 || activity.stage == 2) && activity.answeredCount == 8 && activity.retryCount
					< 16) {
				activity.playLayout.setVisibility(View.INVISIBLE);
				activity.replayButton.setVisibility(View.INVISIBLE);
			}
			// In stage 2 the play layout hides whatever the answer and retry counts are.
			if (activity.stage == 2) {
				activity.playLayout.setVisibility(View.INVISIBLE);
			}
			activity.seekToSegment(ConstantAsia.timeAsia4_1[activity.currentSegment][3]);
			break;
		}
	}
}
