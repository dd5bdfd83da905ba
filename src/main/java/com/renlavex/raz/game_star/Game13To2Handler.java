/*
 * Performs the 13-2 game's main-thread steps by message code: next question or finish, recording
 * start and stop, scoring and error feedback. All messages are ignored once isFinish is set. The
 * question counters and question_num are static fields on the activity.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Message handler for {@link GameStar13To2Activity}.
 */
class Game13To2Handler extends Handler {

	final GameStar13To2Activity activity;

	Game13To2Handler(GameStar13To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.isFinish)
			return;
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The game ends when lives run out or all questions are answered. With question_num
			// 10, 7 good and 3 wrong answers give 10, which is not below 10, so it finishes, and
			// the result is true only if lives remain.
			if(activity.life > 0
					&& GameStar13To2Activity.goodNum + GameStar13To2Activity.errorNum < GameStar13To2Activity.question_num)
				activity.initQuestion();
			else
			{
				if(activity.life > 0)
					activity.handler.sendMessage(activity.handler.obtainMessage(2, true));
				else
					activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			}
			break;
		case 15:
			int score = (Integer) msg.obj;
			break;
		case 2:
			
			// Senders must put a Boolean in msg.obj, or the cast fails.
			boolean rightgoodhabit = (Boolean) msg.obj;
			
			new DialogBiz().gotoGameStarFinish(activity.mContext, rightgoodhabit, activity.guanka_num, activity.star_num, activity.index,31,activity.error_word);
			break;
		case 3:
			int score1 = ProgressState.getScore();
			activity.ClickDo(score1);
			break;
		case 4:
			activity.rlDefineProgress.setVisibility(View.GONE);
			activity.initQuestion();
			break;
		case 6:	
			MediaCommon.playAnswerErrorEn(activity.mContext);
			// After the error sound, code 1 is scheduled 1500 ms later to move on.
			activity.delayDo(1,1500);
			break;
		case 7:
			activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			break;
		case 8:
			activity.microphoneAnimation();
			if(!activity.isFinish)
				activity.startRecord(GameStarResources.words[activity.question_1[GameStar13To2Activity.refresh_num - 1]].toLowerCase());
			break;
		case 9:
			if(activity.mHandler2 != null && activity.mBackgroundRunnable != null)
				activity.mHandler2.removeCallbacks(activity.mBackgroundRunnable);
			
			activity.iv_microphone.clearAnimation();
			activity.roundProgressBar.setVisibility(RelativeLayout.INVISIBLE);
			activity.iv_card.setVisibility(ImageView.INVISIBLE);
			if(!activity.isFinish)
				activity.stopRecord();
			activity.haveInitQuestion = false;
			break;
		}
	}
}
