/*
 * Runs this game on the activity's handler. Message 0 rebuilds the hit frames and moves to the
 * next word, 1 shows the crackle overlay, 2 applies a hit and 3 starts listening for the word.
 * Message 5 scores, 6 hides the progress panel, and 7, sent by CloseRobotTask, closes the robot
 * and stops recording.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.CommonAnimation;

class SpaceTravel2Handler extends Handler {

	final SpaceTravel2Activity activity;
	
	SpaceTravel2Handler(SpaceTravel2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adStoneHit = new CommonAnimation().setAnimation(activity.imgPath, "stone_hit_", 1, 18, 100);
			activity.clickIndex++;
			activity.refreshView();
			break;
		
		case 1:
			activity.ivCrackle.setVisibility(View.VISIBLE);
			activity.startAnimation(activity.adCrackle, activity.ivCrackle, true);
			activity.rlBg3.setVisibility(View.VISIBLE);
			break;
			
		case 2: 
			activity.ivStone2.clearAnimation();
			activity.ivStone2.setVisibility(View.GONE);
			activity.ivCrackle.clearAnimation();
			activity.ivCrackle.setVisibility(View.GONE);
			activity.rlBg3.setVisibility(View.GONE);
			
			// Each hit costs 10 blood, clamped at 0. For example, 30 goes to 20, then 10, then 0,
			// so the game ends on the third hit.
			activity.currentAirshipBlood -= 10;
			if (activity.currentAirshipBlood <= 0) {
				activity.currentAirshipBlood = 0;
			}
			// currentPoint counts down on its own track, and the label stops updating once it
			// drops below 0.
			activity.currentPoint--;
			if (activity.currentPoint >= 0) {
				activity.tvBloodProgress.setText(activity.currentPoint+" / "+activity.lifePoint);
			}
			activity.pb.setProgress(activity.currentAirshipBlood);
			// Only zero blood ends the game. Otherwise the next word is shown.
			if(activity.currentAirshipBlood == 0){
				activity.processFinish(false);
			}else {
				activity.clickIndex++;
				activity.refreshView();
			}
			break;
			
		case 3:
			activity.ivVoice.setVisibility(View.VISIBLE);
			activity.ivVoice.setImageResource(R.drawable.mic_animation_3);
			AnimationBiz.startAnimationView(
					activity.ivVoice);
			// Recording and the voice thread start only when a word has been chosen.
			if (!StringBiz.isEmpty(activity.selName)) {
				activity.startRecord(activity.selName);
				activity.threadVoice();
			}
			break;
		
		case 5:
			activity.ClickDo(ProgressState.getScore());
			break;

		case 6:
			activity.rlDefineProgress.setVisibility(View.GONE);
			break;
			
		case 7:
			activity.closeRobot();
			activity.stopRecord();
			break;
			
		}
	}
}
