/*
 * Handles the sight-words 4 activity's messages on the handler's thread. Message 13 gives the four
 * images their animations and starts the hand. Message 5, from the delayed runnable, redisplays
 * one of the four items. Message 0, its timeout, hides a caption that is not stale and posts
 * message 3 once getIsAllReset is true. Message 3 opens the finish screen with level 246.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.utils.CommonAnimation;

class SightWords4Handler extends Handler {

	final LevelASightWords4Activity activity;

	SightWords4Handler(LevelASightWords4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The caption hides only if state is unchanged since the delayed runnable
			// captured it, so a newer item keeps its caption.
			if ((Integer) msg.obj == activity.state)
				activity.textView.setVisibility(View.INVISIBLE);

			// The end check runs on every timeout, including a stale one.
			if (activity.getIsAllReset()) {
				activity.handler.sendMessage(activity.handler
						.obtainMessage(3));
			}
			break;

		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 246));
			activity.finish();
			break;

		case 13:
			activity.firstImg.setImageDrawable(activity.firstAnimation);
			activity.secondImg.setImageDrawable(activity.secondAnimation);
			activity.thirdImg.setImageDrawable(activity.thirdAnimation);
			activity.forthImg.setImageDrawable(activity.fourthAnimation);
			activity.startHand();
			break;

		case 5:
			// index picks one of the four images, 0 to 3; any other value changes nothing.
			int index = (Integer) msg.obj;
			if (index == 0) {
				// Each branch stops the view's current animation, makes the view visible and
				// places it with setViewPositionRatio at its own slot and 1.3F. It then reattaches
				// the item's drawable and starts it, so the replay begins after any earlier run is
				// stopped.
				CommonAnimation.stopAnimation(activity.firstImg);
				activity.firstImg.setVisibility(View.VISIBLE);
				activity.setViewPositionRatio(activity.firstImg, 0, 1.3F);
				activity.firstImg.setImageDrawable(activity.firstAnimation);
				activity.firstAnimation.start();
			} else if (index == 1) {
				CommonAnimation.stopAnimation(activity.secondImg);
				activity.secondImg.setVisibility(View.VISIBLE);
				activity.setViewPositionRatio(activity.secondImg, 1, 1.3F);
				activity.secondImg.setImageDrawable(activity.secondAnimation);
				activity.secondAnimation.start();
			} else if (index == 2) {
				CommonAnimation.stopAnimation(activity.thirdImg);
				activity.thirdImg.setVisibility(View.VISIBLE);
				activity.setViewPositionRatio(activity.thirdImg, 2, 1.3F);
				activity.thirdImg.setImageDrawable(activity.thirdAnimation);
				activity.thirdAnimation.start();
			} else if (index == 3) {
				CommonAnimation.stopAnimation(activity.forthImg);
				activity.forthImg.setVisibility(View.VISIBLE);
				activity.setViewPositionRatio(activity.forthImg, 3, 1.3F);
				activity.forthImg.setImageDrawable(activity.fourthAnimation);
				activity.fourthAnimation.start();
			}
			break;
		}
	}
}
