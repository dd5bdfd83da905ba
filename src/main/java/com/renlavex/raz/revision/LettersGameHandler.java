/*
 * Drives the letters game on the handler's thread. Case 1 measures wordAnimation into
 * animDuration, case 7 starts a stage animation and posts LettersGameDelayTask after that
 * duration, and the task sends case 0 to install the next animation. Case 2 swaps in the second
 * picture and chains to case 0 itself. The other cases start view animations, hide the layout, or
 * end the level by uploading progress and opening CountryPassOverActivity.
 */
package com.renlavex.raz.revision;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.biz.DataBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantLetters;

class LettersGameHandler extends Handler {
	final LettersGameActivity activity;

	LettersGameHandler(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			AnimationDrawable animation = (AnimationDrawable) msg.obj;
			// Levels 13 (step 0) and 17 (step 3) move firstPicView to layout slot 2 before the new
			// animation is attached.
			if (activity.step == 0 && activity.levelIndex == 13) {
				activity.positionView(activity.firstPicView, 2);
			} else if (activity.step == 3 && activity.levelIndex == 17) {
				activity.positionView(activity.firstPicView, 2);
			}
			if (activity.step == 0 && activity.levelIndex == 7) {

			} else {
				activity.firstPicView.setBackgroundDrawable(animation);
			}
			activity.setAnimation(animation);
			break;
		case 1:
			activity.effectsView
					.setBackgroundDrawable(activity.wordAnimation);
			activity.animDuration = 0;
			// animDuration is the sum of every frame duration plus 20 ms; for example, 12 frames
			// of 80 ms give 980. Case 7 waits this long before the delay task runs.
			for (int i = 0; i < activity.wordAnimation.getNumberOfFrames(); i++) {
				activity.animDuration += activity.wordAnimation.getDuration(i);
			}
			activity.animDuration += 20;
			break;
		case 2:
			activity.effectsView.setVisibility(View.GONE);
			activity.firstPicView
					.setBackgroundDrawable(CommonBitmap.drawableChange(
							activity.imagesPath,
							ConstantLetters.sencondPicId[activity.levelIndex]));
			activity.positionView(activity.firstPicView, 1);
			activity.refreshLetters();
			activity.handler.sendMessage(activity.handler.obtainMessage(
					0, activity.secondStageAnimation));
			break;
		case 3:
			// Levels 20 and 23 animate a single letter slot once step passes 2; every other case
			// animates wordPicView.
			if (!((activity.levelIndex == 20 || activity.levelIndex == 23) && activity.step > 2)) {
				CommonAnimation.startLettersAnimation(activity.wordPicView);
			} else {
				if (activity.levelIndex == 20)
					CommonAnimation.startLettersAnimation(activity.letterSlot1);
				else if (activity.levelIndex == 23)
					CommonAnimation.startLettersAnimation(activity.letterSlot2);
			}
			break;
		case 4:
			CommonAnimation.startLettersViewAnimation(activity.extraLayout);
			break;
		case 5:
			activity.showLayout(false);
			break;
		case 6:
			DataBiz dataBiz = new DataBiz();
			dataBiz.uploadProgress(activity.context, activity.levelIndex);
			activity.startActivity(new Intent(activity.context,
					CountryPassOverActivity.class)
					.putExtra("coin", 10)
					.putExtra("isNeedSaveLevel", false)
					.putExtra("countryIndex", -1)
					.putExtra("index", activity.levelIndex));
			activity.exitGame();
			break;
		case 7:
			final AnimationDrawable secondStageAnim = (AnimationDrawable) msg.obj;
			activity.firstPicView.setBackgroundDrawable(secondStageAnim);
			activity.setAnimation(secondStageAnim);
			activity.effectsView.setVisibility(View.GONE);
			secondStageAnim.start();
			if (activity.step > 0) {
				activity.positionView(activity.firstPicView, 1);
				activity.refreshLetters();
			}
			// activity.step and levelIndex are read when the task runs, not now, so changes made
			// in between decide which animation follows.
			new Handler().postDelayed(new LettersGameDelayTask(this), activity.animDuration);
			break;
		}
	}
}
