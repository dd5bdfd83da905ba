/*
 * Handles messages for the LevelAfrica1_0 screen on the handler's thread, with no pause check.
 * Each video message carries the playToken it was sent for. Code 0 opens the choice for that
 * segment: token 0 shows the reward layout, odd tokens 1 to 7 the choice layout, and even tokens 2
 * to 8 the hand.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelAfrica1_0Handler extends Handler {

	final LevelAfrica1_0Activity activity;

	LevelAfrica1_0Handler(LevelAfrica1_0Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			activity.videoPlay = false;
			activity.clickAble = true;
			// videoPlay and clickAble are set before this check, so a stale message still enables
			// clicks.
			int playID = (Integer) msg.obj;
			// A token that no longer matches means a newer segment is playing, so videoPlay is set
			// back to true and nothing is shown.
			if (playID != activity.playToken) {
				activity.videoPlay = true;
				return;
			}

			if (activity.playToken == 0) {
				activity.rewardLayout.setVisibility(View.VISIBLE);
				activity.playLangEffect("egypt_click_stone.mp3");
			} else if (activity.playToken == 1 || activity.playToken == 3
					|| activity.playToken == 5 || activity.playToken == 7) {
				activity.choiceLayout.setVisibility(View.VISIBLE);
				activity.playLangEffect("egypt_click_box.mp3");
			} else if (activity.playToken == 2 || activity.playToken == 4
					|| activity.playToken == 6 || activity.playToken == 8) {
				activity.showHand();
			}
			break;

		case 1:
			int seekID = (Integer) msg.obj;
			// Matching the token keeps an old replay request from seeking a newer segment.
			if (activity.videoView != null && activity.playToken == seekID) {
				activity.videoView.seekTo(activity.positionStart);
				activity.startPlay(seekID);
			}
			break;
		case 2:
			activity.rewardLayout.setVisibility(View.GONE);
			activity.next();
			break;
		case 3:
			activity.clickAble = true;
			break;
		}
	}
}
