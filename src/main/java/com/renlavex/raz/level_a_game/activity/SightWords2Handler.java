/*
 * Handles the sight-words 2 activity's messages on the handler's thread. Message 13 sets the three
 * image animations, starts the hand and makes it visible. Message 0 comes from the timer; besides
 * the caption check it resets the first image's animation and posts message 3 once state reaches
 * 2. Message 3 opens the finish screen with level 226.
 */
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
				// The caption hides only if state is unchanged since the timer captured it.
				if ((Integer) msg.obj == activity.state)
					activity.textView.setVisibility(View.INVISIBLE);
				// The first image is reset on every timeout, whether or not the caption was
				// hidden.
				activity.setAnimation(activity.firstImg, activity.gAnimation);
				if (activity.state >= 2)
					activity.handler.sendMessage(activity.handler
							.obtainMessage(3));
				break;
	
			case 3:
				activity.startActivity(new Intent(activity.context,
						EbookFinishActivity.class).putExtra("level", 226));
				activity.finish();
				break;
	
			case 13:
				activity.setAnimation(activity.firstImg, activity.gAnimation);
				activity.setAnimation(activity.secondImg, activity.hAnimation);
				activity.setAnimation(activity.thirdImg, activity.iAnimation);
				activity.startHand();
				activity.hand.setVisibility(View.VISIBLE);
				break;
	}
	}
}
