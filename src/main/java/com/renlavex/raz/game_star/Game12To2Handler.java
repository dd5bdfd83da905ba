/*
 * Performs the 12-2 game's main-thread steps, one per message code sent by worker runnables and
 * listeners: next question or finish, recording start and stop, page turns, hints and sounds. All
 * messages are dropped once isFinish is set, and code 2 scores the game and opens the finish
 * dialog.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.ReadingText;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.ConstantGameStar;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Message handler for {@link GameStar12To2Activity}.
 */
class Game12To2Handler extends Handler {

	final GameStar12To2Activity activity;

	Game12To2Handler(GameStar12To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.isFinish)
			return;
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// With lives left the next question starts; otherwise the game ends as a failure
			// through code 2.
			if(activity.del_life > 0)
				activity.initQuestion();
			else
				activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			break;
		case 15:
			int score = (Integer) msg.obj;
			break;
		case 2:
			int total_score = 0;
			for (int i = 0; i < activity.score_everypage.length; i++) {
				total_score = total_score + activity.score_everypage[i];				
			}
				
			boolean hasgoodhabit = false;
			// The average uses integer division: page scores 70, 50, 65 give 185 / 3 = 61, which
			// passes the 60 bar if lives remain. score_everypage must be non-empty, since its
			// length is the divisor.
			if(total_score / activity.score_everypage.length >= 60 && activity.del_life > 0){
				hasgoodhabit = true;
				ConstantGameStar.i_gamestar_12_2 += 2;
				// Each pass adds 2 to the shared counter; at 20 or more the index step runs.
				if(ConstantGameStar.i_gamestar_12_2 >= 20){
					ConstantGameStar.intIndexGamestar_12_2();						
				}
					
			}


			new DialogBiz().gotoGameStarFinish(activity.mContext, hasgoodhabit, activity.guanka_num, activity.star_num, activity.index,29,"");
			break;
		case 3:
			int score1 = ProgressState.getScore();
			activity.ClickDo(score1);
			break;
		case 4:
			activity.rlDefineProgress.setVisibility(View.GONE);
			activity.initQuestion();
			break;
		case 8:
			if(!activity.isFinish)
				activity.startRecord(ReadingText.getText(activity.mContext, activity.level,activity.book_id,activity.page-2).toLowerCase());
			break;
		case 9:
			// The pending background task is cancelled first, so it cannot fire after recording
			// stops.
			if(activity.mHandler2 != null && activity.mBackgroundRunnable != null)
				activity.mHandler2.removeCallbacks(activity.mBackgroundRunnable);
			activity.iv_microphone.setVisibility(ImageView.INVISIBLE);
			if(!activity.isFinish)
				activity.stopRecord();
			activity.haveInitQuestion = false;
			break;
		case 10:
			activity.shouRun(activity.iv_shou, 16, 17);
			break;
		case 11:
			activity.iv_shou.clearAnimation();
			activity.iv_shou.setVisibility(ImageView.GONE);
			break;
		case 16:
			activity.setBackground(activity.iv_lingjiangtai, "iv_theatre_game2_jiang" + 0);
			// After the podium reset, the page advances only if no manual page turn happened and
			// clickIphoneStop is set; a pending page-turn flag is consumed instead.
			if(!activity.haveFanye){
				if(activity.clickIphoneStop){
					activity.updateBookPage(true);
				}				
			}else{
				activity.haveFanye = false;
			}
			break;
		case 19:
			activity.jiluFanye();
			activity.updateBookPage(true);
			break;
		case 18:
			activity.jiluFanye();
			activity.updateBookPage(false);
			break;
		case 17:
			activity.tv_score.setVisibility(View.INVISIBLE);
			break;
		case 5:
			activity.playMusicOnly(activity.mp3_path + activity.page + ".mp3",true);
			break;			
		case 6:
			MediaCommon.playAnswerErrorEn(activity.mContext);
			break;
		case 7:	
			activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			break;
		}
	}
}
