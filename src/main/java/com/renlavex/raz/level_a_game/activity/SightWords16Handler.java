/*
 * Drives LevelASightWords16Activity. Message 6 clears videoView's background. Messages 2 and 1
 * update the picture at msg.obj together with firstSelected. Message 3 opens EbookFinishActivity
 * with level 366 and finishes the activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class SightWords16Handler extends Handler {
	
	final LevelASightWords16Activity activity;
	
	SightWords16Handler(LevelASightWords16Activity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 6:
			activity.videoView.setBackgroundDrawable(null);
			break;
		case 2:
			int index = (Integer) msg.obj;
			activity.setPictureImage(index);
			// firstSelected must be used before it is reset to -1, so this order matters.
			activity.setPictureImage(activity.firstSelected);
			activity.firstSelected = -1;
			activity.busy = false;
			break;
		case 1:
			index = (Integer) msg.obj;
			activity.hidePicture(index);
			activity.hidePicture(activity.firstSelected);
			activity.firstSelected = -1;
			activity.busy = false;
			// Once all are done, a roundCount of 2 or more ends the game through message 3;
			// otherwise startRound begins another round.
			if (activity.isAllDone()) {
				if (activity.roundCount >= 2)
					activity.handler.sendMessage(activity.handler
							.obtainMessage(3));
				else
					activity.startRound();
			}
			break;
		case 3:
			Intent intent = new Intent(activity.context,
					EbookFinishActivity.class)
					.putExtra("level", 366);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
