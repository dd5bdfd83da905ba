package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Handles level 2-2's timed messages on the UI thread. Codes not listed are ignored.
 */
class MofaTishiTask extends Handler {
	final LevelAsia2_2Activity activity;

	MofaTishiTask(LevelAsia2_2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// A waiting segment was reached: the options are laid out, then the stage prompt
			// follows. The first round plays clip 6 and waits 8500 ms, later rounds 1000 ms.
			activity.pendingNotify = false;
			activity.showOptions();
			if (activity.correctCount == 0) {
				activity.playEffect(MediaCommon.getAsia2_2Mp3(6));
				activity.startDelayThread(8500);
			} else {
				activity.startDelayThread(1000);
			}
			break;
		case 2:
			// Only the current token seeks back and restarts polling; older ones are dropped.
			int token = ((Integer) message.obj).intValue();
			if (activity.videoView != null && activity.playToken == token) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.startSegmentThread(token);
			}
			break;
		case 3:
			activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class)
					.putExtra("level", 4).putExtra("countryIndex", 13));
			activity.finish();
			break;
		case 4:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 5:
			MediaCommon.playFuxiError(activity.context);
			break;
		case 8:
			// Column 3 of the current row is the segment that follows the round.
			activity.seekToSegment(ConstantAsia.timeAsia2_2[activity.segmentIndex][3]);
			break;
		case 10:
			activity.playStageAudio();
			break;
		default:
			break;
		}
	}
}
