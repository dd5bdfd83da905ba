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
		// A message that arrives after the screen was left (back) is dropped.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.initData();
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
			activity.char_raz.setVisibility(View.VISIBLE);

			activity.char_raz_anim.play(0);
			break;
		case 6:
			// Below 12 correct answers the next sentence round starts; at 12 or more the delayed
			// finish runs instead.
			if (activity.i < 12) {
				activity.show_sentence();
			} else {
				activity.start_delayed_task();
			}
			break;
		case 7:
			activity.game_over();
			break;
		case 8:

			// The round index advances before show_sentence, so the sentence round reads the next row.
			activity.num++;
			activity.show_sentence();

			break;

		default:
			break;
		}

	}
};
