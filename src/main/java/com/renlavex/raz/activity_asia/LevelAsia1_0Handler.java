/*
 * Handles the level screen's main-thread messages: unlocking clicks, looping the current video
 * clip, playing feedback and prompt sounds, and leaving for the pass-over screen. Message 2 is the
 * core step. It checks stage and currentClip against the stage-ending clips 3, 21 and 39, and
 * reads the timeAsia1_0 row for the counter flag. It then seeks back to segmentStart and starts
 * another circle only if the message's sequence still matches sequenceId.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

class LevelAsia1_0Handler extends Handler {
	final LevelAsia1_0Activity activity;
	LevelAsia1_0Handler(LevelAsia1_0Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		int sequence;
		switch (message.what) {
		case 0:
			this.activity.pendingCue = false;
			this.activity.clickLocked = false;
			return;
		case 2:
			this.activity.clickLocked = false;
			if ((this.activity.stage == 0) && (this.activity.currentClip == 3)) {
				this.activity.playEffectSound(MediaCommon.getAsia1_0Mp3(2));
			}
			// message.obj must be an Integer; a null or other type throws here.
			sequence = ((Integer) message.obj).intValue();

			if (((this.activity.stage == 0) && (this.activity.currentClip == 3)) || ((this.activity.stage == 1) && (this.activity.currentClip == 21)) || ((this.activity.stage == 2) && (this.activity.currentClip == 39))) {
				this.activity.showNextStage();
			}
			// currentClip indexes timeAsia1_0, whose rows need at least five entries: column 4
			// equal to 1 shows the counter, and column 3 is the clip that message 8 plays next.
			if (ConstantAsia.timeAsia1_0[this.activity.currentClip][4] == 1) {
				this.activity.showCounter();
			}
			// finishedFlag limits the closing sound at clip 39 to one play, while the layout is
			// made visible on every pass.
			if ((this.activity.currentClip == 39) && (!this.activity.finishedFlag)) {
				this.activity.finishedFlag = true;
				this.activity.playEffectSound(MediaCommon.getAsia1_0Mp3(6));
			}
			if (this.activity.currentClip == 39) {
				this.activity.rootLayout.setVisibility(View.VISIBLE);
			}
			// A message whose sequence differs from sequenceId neither seeks nor restarts the
			// loop, and a null videoView stops it as well.
			if ((this.activity.videoView != null) && (this.activity.sequenceId == sequence)) {
				this.activity.videoView.seekTo(this.activity.segmentStart);
				this.activity.startCirclePlay(sequence);
			}
			break;
		case 3:
			this.activity.startActivity(new Intent(this.activity.context, CountryPassOverActivity.class).putExtra("level", 1).putExtra("countryIndex", 12));
			this.activity.finish();
			return;
		case 4:
			MediaCommon.playFuxiGood(this.activity.context);
			return;
		case 5:
			MediaCommon.playFuxiError(this.activity.context);
			return;
		case 8:
			this.activity.playSegment(ConstantAsia.timeAsia1_0[this.activity.currentClip][3]);
			return;
		case 10:
			this.activity.playPromptSound();
			return;
		default:
			return;
		}
	}
}
