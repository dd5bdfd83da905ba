/*
 * Handles the sight-words 1 activity's messages on the handler's thread. Message 13 is posted by
 * the load runnable once the three frame animations exist; it sets the first frame of the bird,
 * dog and frog images. Message 0 from the timer hides the subtitle when the answered count is
 * unchanged. Message 3 opens the finish screen with level 216.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.utils.CommonBitmap;

class SightWords1Handler extends Handler {
	final LevelASightWords1Activity activity;

	SightWords1Handler(LevelASightWords1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if ((Integer) msg.obj == activity.answeredCount)
				activity.subtitleText.setVisibility(View.INVISIBLE);
			// Using >= rather than == still ends the game if the count has gone past three; the
			// check runs on every timeout.
			if (activity.answeredCount >= 3)
				activity.handler.sendMessage(activity.handler
						.obtainMessage(3));
			break;

		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 216));
			activity.finish();
			break;

		case 13:
			activity.firstImage.setImageDrawable(CommonBitmap.drawableChange(
					activity.imagesPath, ResourceNames.birdFrames[0]));
			activity.secondImage.setImageDrawable(CommonBitmap.drawableChange(
					activity.imagesPath, ResourceNames.dogFrames[0]));
			activity.thirdImage.setImageDrawable(CommonBitmap.drawableChange(
					activity.imagesPath, ResourceNames.frogFrames[0]));
			break;
		}
	}
}
