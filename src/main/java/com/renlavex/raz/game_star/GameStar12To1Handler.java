/*
 * Runs this game's flow on the activity's handler. Message 1 advances the questions, 2 opens the
 * finish dialog, and 4 plays the star reward. Message 5 plays a praise sound, 7 reports failure,
 * and 9 and 10 hide or run the hand hint.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.utils.ConstantGameStar;

class GameStar12To1Handler extends Handler{

	final GameStar12To1Activity activity;
	
	GameStar12To1Handler(GameStar12To1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Below 10 correct answers, the static question counter is raised before the next
			// question is set up. From 10 on, the game ends as a success through message 2.
			if(activity.goodNum<10){
				ConstantGameStar.i_gamestar_12_1++;
				activity.initQuestion();
			}
			else{
				activity.handler.sendMessage(activity.handler.obtainMessage(2,true));
			}
			break;
			
		case 2:
			// isEnd lets only the first end message open the dialog, whether it comes from message
			// 1 or message 7.
			if (!activity.isEnd) {
				activity.isEnd = true;
				// Message 2 must carry a Boolean.
				boolean isfalg = (Boolean) msg.obj;
				new DialogBiz().gotoGameStarFinish(activity.mContext,
						isfalg, activity.guanka_num, activity.star_num,
						activity.index, 28, activity.error_word);
			}
			break;
			
		case 4:
			activity.iv_flystar.setVisibility(View.VISIBLE);
			activity.iv_caidai.setVisibility(View.VISIBLE);
			activity.mSceneAnimation.play(1);
			AnimationBiz animationRDYZ = new AnimationBiz();
			animationRDYZ.addCart(activity.mContext, activity.layout_bg, activity.iv_flystar,
					activity.iv_star_icon, activity.tv_star_num);
			break;
		
		case 5:
			// isfirst is cleared even when the sound is skipped because the game has finished.
			activity.isfirst = false;
			if(!activity.isfinish){
				activity.playMusicOnly(activity.path+ConstantGameStar.getGamestarGoodMp3_12_1(activity.level));
			}
			break;
			
		case 7:
			// Failure goes through message 2, so the same isEnd guard covers it.
			activity.handler.sendMessage(activity.handler.obtainMessage(2,false));
			break;
			
		case 9:
			activity.iv_shou.clearAnimation();
			activity.iv_shou.setVisibility(View.GONE);
			break;
			
		case 10:
			activity.shouRun(activity.iv_shou,16,17);
			break;
			
		default:
			break;
		}
	}
}
