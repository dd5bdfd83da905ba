package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWords2Handler extends Handler {
	final LevelASightWords2Activity activity;

	SightWords2Handler(LevelASightWords2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		
			case 0:
				// The caption hides only if stepIndex is unchanged since the timer captured it.
				if ((Integer) msg.obj == activity.stepIndex)
					activity.captionText.setVisibility(View.INVISIBLE);
				LevelASightWords2Activity.playAnimation(activity,activity.firstImage, activity.firstAnimation);
				// Two steps end the game through message 3.
				if (activity.stepIndex >= 2)
					activity.handler.sendMessage(activity.handler
							.obtainMessage(3));
				break;
	
			case 3:
				activity.startActivity(new Intent(activity.appContext,
						EbookFinishActivity.class).putExtra("level", 226));
				activity.finish();
				break;
	
			// Message 13 starts all three animations and the hand hint, then makes the hand
			// visible.
			case 13:
				LevelASightWords2Activity.playAnimation(activity,activity.firstImage, activity.firstAnimation);
				LevelASightWords2Activity.playAnimation(activity,activity.secondImage, activity.secondAnimation);
				LevelASightWords2Activity.playAnimation(activity,activity.thirdImage, activity.thirdAnimation);
				activity.startHandHint();
				activity.handImage.setVisibility(View.VISIBLE);
				break;
	}
	}
}
