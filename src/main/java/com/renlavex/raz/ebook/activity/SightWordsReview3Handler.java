package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.utils.MediaCommon;

class SightWordsReview3Handler extends Handler {

	final SightWordsReview3Activity activity;
	
	SightWordsReview3Handler(SightWordsReview3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.resetRound();
			break;
		case 1:
			MediaCommon.playAnswerGoodEn(activity.context);
			break;
		case 2:
			MediaCommon.playAnswerErrorEn(activity.context);
			break;
		case 3:

			// Opens the finish screen with level 186, then closes this activity.
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 186));
			activity.finish();
			break;
		case 5:
			activity.rightCharacter.setVisibility(View.VISIBLE);

			activity.rightAnimator.start(0);
			break;
		case 6:
			// Below 12 correct answers another round starts; at 12 or more the tip task runs
			// instead.
			if (activity.correctCount < 12) {
				activity.startRound();
			} else {
				activity.startTipTask();
			}
			break;
		case 7:
			activity.showResult();
			break;
		case 8:

			// The round index advances before startRound, so the new round sees the next index.
			activity.roundIndex++;
			activity.startRound();

			break;

		default:
			break;
		}

	}
};
