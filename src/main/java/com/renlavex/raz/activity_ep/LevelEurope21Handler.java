/*
 * Carries out, on its looper thread, the steps that timed runnables request by message number for
 * the level 2_1 activity. These steps show the next word, restart a video segment, show or score
 * answer options, play an effect, or open the pass-over screen with level 2 and country index 0.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope21Handler extends Handler {

	final LevelEurope2_1Activity activity;

	LevelEurope21Handler(LevelEurope2_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			activity.markerPending = false;
			activity.showNextWord();
			break;
		}
		case 2: {
			// msg.obj must be an Integer. A segment restarts only when it matches playToken, so a
			// message from an older playback is dropped.
			int seqId = ((Integer) msg.obj).intValue();
			if (activity.videoView != null
					&& activity.playToken == seqId) {
				activity.videoView
						.seekTo(activity.startTime);
				activity.playVideoSegment(seqId);
			}
			break;
		}
		case 3:
			activity.showOptions();
			break;
		case 4: {
			MediaCommon.playFuxiGood(activity.appContext);
			activity.seekToSegment(ConstantEp.timeEpLevel2_1[activity.currentIndex][3]);
			activity.hideOptions();
			// wordIndex is raised before it is shown, so the first correct answer reads 1/8.
			activity.wordIndex++;
			activity.scoreButton.setText(new StringBuilder(
					String.valueOf(activity.wordIndex)).append("/8")
					.toString());
			activity.canAnswer = true;
			break;
		}
		case 6: {
			Intent intent = new Intent(activity.appContext,
					CountryPassOverActivity.class).putExtra("level", 2)
					.putExtra("countryIndex", 0);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		case 5: {
			String audioPath = MediaCommon.getEp2_1Mp3(2 + 2);
			activity.playEffect(audioPath);
			break;
		}
		default:
			break;
		}
	}
}
