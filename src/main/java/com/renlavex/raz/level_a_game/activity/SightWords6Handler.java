/*
 * Handles the sight-words 6 activity's messages on the handler's thread. Message 13 puts the
 * correct-answer animation on the result view. Message 3 opens the finish screen with level 266.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.utils.BaseCommon;

class SightWords6Handler extends Handler {

	final LevelASightWords6Activity activity;

	SightWords6Handler(LevelASightWords6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// For message 0 it starts the idle animation, builds sentence 1 with getSpanString
			// given 2 and 5, plays sound file 1 and shows the text.
			int angle = (Integer) msg.obj;

			activity.resultView.setImageDrawable(activity.idleAnimation);
			activity.idleAnimation.start();

			SpannableString spanString = BaseCommon.getSpanString(
					ResourceNames.sw6Sentences[1], activity.context, 2, 5);

			activity.playSound(activity.basePath
					+ ResourceNames.sw6SoundFiles[1]);
			activity.resultText.setText(spanString);
			activity.resultText.setVisibility(View.VISIBLE);

			// A new thread each time: the 2 s wait in SightWords6DelayedRunnable must not block
			// this handler's thread.
			new Thread(new SightWords6DelayedRunnable(this)).start();

			break;

		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 266));
			activity.finish();
			break;

		case 13:
			activity.resultView.setImageDrawable(activity.correctAnimation);
			break;
		}
	}
}
