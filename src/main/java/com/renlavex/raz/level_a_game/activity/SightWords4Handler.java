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
			// The caption hides only if completedCount is unchanged since the delayed runnable
			// captured it, so a newer item keeps its caption.
			if ((Integer) msg.obj == activity.completedCount)
				activity.captionText.setVisibility(View.INVISIBLE);

			// Message 3 is queued only once every item has been shown.
			if (activity.allShown()) {
				activity.handler.sendMessage(activity.handler
						.obtainMessage(3));
			}
			break;

		case 3:
			activity.startActivity(new Intent(activity.appContext, EbookFinishActivity.class)
			.putExtra("level", 246));
			activity.finish();
			break;

		// Message 13 assigns all four animations to their images and starts the hand hint.
		case 13:
			activity.firstImage.setImageDrawable(activity.firstAnimation);
			activity.secondImage.setImageDrawable(activity.secondAnimation);
			activity.thirdImage.setImageDrawable(activity.thirdAnimation);
			activity.fourthImage.setImageDrawable(activity.fourthAnimation);
			activity.startHandHint();
			break;

		case 5:
			// obj holds the image index 0 to 3; any other value does nothing.
			int index = (Integer) msg.obj;
			if (index == 0) {
				// The running animation stops first, then the view is shown, placed at its slot
				// scaled by 1.3 and restarted from its own drawable.
				CommonAnimation.stopAnimation(activity.firstImage);
				activity.firstImage.setVisibility(View.VISIBLE);
				activity.placeViewScaled(activity.firstImage, 0, 1.3F);
				activity.firstImage.setImageDrawable(activity.firstAnimation);
				activity.firstAnimation.start();
			} else if (index == 1) {
				CommonAnimation.stopAnimation(activity.secondImage);
				activity.secondImage.setVisibility(View.VISIBLE);
				activity.placeViewScaled(activity.secondImage, 1, 1.3F);
				activity.secondImage.setImageDrawable(activity.secondAnimation);
				activity.secondAnimation.start();
			} else if (index == 2) {
				CommonAnimation.stopAnimation(activity.thirdImage);
				activity.thirdImage.setVisibility(View.VISIBLE);
				activity.placeViewScaled(activity.thirdImage, 2, 1.3F);
				activity.thirdImage.setImageDrawable(activity.thirdAnimation);
				activity.thirdAnimation.start();
			} else if (index == 3) {
				CommonAnimation.stopAnimation(activity.fourthImage);
				activity.fourthImage.setVisibility(View.VISIBLE);
				activity.placeViewScaled(activity.fourthImage, 3, 1.3F);
				activity.fourthImage.setImageDrawable(activity.fourthAnimation);
				activity.fourthAnimation.start();
			}
			break;
		}
	}
}
