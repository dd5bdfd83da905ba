/*
 * Runs the activity's messages on the handler's thread, moving the quiz through two rounds,
 * looping the video segment, playing feedback and leaving for the pass screen. Round 1 runs until
 * round1Correct reaches 12 and round 2 until round2Correct reaches 6, and both need roundReady.
 * The first question of a round plays an intro clip and waits 4000 ms. Loop restarts need the
 * Integer token in obj to equal segmentToken.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

class LevelAsia4_2MessageHandler extends Handler {

	final LevelAsia4_2Activity activity;

	LevelAsia4_2MessageHandler(LevelAsia4_2Activity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		int token;
		switch (message.what) {
		case 0: // '\0'
			activity.segmentPending = false;
			// With round1Correct at 5 and roundReady set, round 1 is shown again and feedback
			// plays; at 12 control passes to the round 2 branch.
			if (activity.round1Correct < 12 && activity.roundReady) {
				activity.showRound1();
				if (activity.round1Correct == 0) {
					activity.playEffect(MediaCommon.getAsia4_2Mp3(2));
					activity.startDelayedPlay(4000L);
				} else {
					activity.playFeedbackSound();
				}
			} else if (activity.round1Correct == 12 && activity.round2Correct < 6 && activity.roundReady) {
				activity.showRound2();
				if (activity.round2Correct == 0) {
					activity.playEffect(MediaCommon.getAsia4_2Mp3(4));
					activity.startDelayedPlay(4000L);
				} else {
					// Later round 2 questions wait only 1500 ms because no intro clip plays.
					activity.startDelayedPlay(1500L);
				}
			} else {
				// Reached when roundReady is false or both rounds are complete.
				activity.playFeedbackSound();
			}
			break;

		case 1: // '\001'
		case 6: // '\006'
		case 7: // '\007'
		case 9: // '\t'
		default:
			break;

		case 2: // '\002'
			token = ((Integer) message.obj).intValue();
			// A token other than segmentToken, left from an older loop, skips the seek and the
			// watch restart.
			if (activity.videoView != null && activity.segmentToken == token) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.startSegmentWatch(token);
			}
			break;

		case 3: // '\003'
			// Opens the pass screen with level 4 and countryIndex 15, then finishes this activity.
			activity.startActivity((new Intent(activity.context, CountryPassOverActivity.class))
					.putExtra("level", 4)
					.putExtra("countryIndex", 15));
			activity.finish();
			break;

		case 4: // '\004'
			MediaCommon.playFuxiGood(activity.context);
			break;

		case 5: // '\005'
			MediaCommon.playFuxiError(activity.context);
			break;

		case 8: // '\b'
			// Jumps to the segment named in column 3 of the current segment's row.
			activity.seekToSegment(ConstantAsia.timeAsia4_2[activity.segmentIndex][3]);
			break;

		case 10: // '\n'
			activity.playFeedbackSound();
			break;

		case 11: // '\013'
			activity.showPanels();
			break;
		}
	}
}
