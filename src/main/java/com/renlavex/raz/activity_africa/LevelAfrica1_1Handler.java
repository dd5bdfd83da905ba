/*
 * Main-thread message dispatcher for level 1_1. Message 0 ends a video segment and shows the
 * reward, 1 restarts a segment from positionStart, 2 closes the reward and moves to the next step,
 * and 3 re-enables clicks. Messages 0 and 1 carry in obj the playToken they were sent for, and a
 * message is dropped once that token no longer matches.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelAfrica1_1Handler extends Handler{
	final LevelAfrica1_1Activity activity;
	
	LevelAfrica1_1Handler(LevelAfrica1_1Activity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// videoPlay is cleared first and set back only for a stale token, so a message for the
			// current token leaves it false.
			activity.videoPlay = false;
			if((Integer)msg.obj != activity.playToken){
				activity.videoPlay = true;
				return ;
			}
			// Token 0 is not handled here; the voice completion listener shows its reward
			// sequence.
			if(activity.playToken != 0){
				activity.rewardLayout.setVisibility(View.VISIBLE);
				activity.hideCardImage();
				activity.showCardImage();
			}
			break;

		case 1:
			int messWatch = (Integer)msg.obj ;
			// obj must be a non-null Integer; a stale token or a null videoView ends handling
			// before any seek.
			if(activity.videoView == null || activity.playToken != messWatch){
				return;
			}
			activity.videoView.seekTo(activity.positionStart);
			activity.startPlay(messWatch);
			break;

		case 2:
			activity.hideCardImage(); 
			activity.rewardLayout.setVisibility(View.GONE);
			activity.clickAble = true;
			// A correctCount from 1 to 8 gives step 2*correctCount+4, so 3 gives 10; other counts
			// keep step.
			if(activity.correctCount == 1){
				activity.step = 6;
			}else if(activity.correctCount == 2){
				activity.step = 8;
			}else if(activity.correctCount == 3){
				activity.step = 10;
			}else if(activity.correctCount == 4){
				activity.step = 12;
			}else if(activity.correctCount == 5){
				activity.step = 14;
			}else if(activity.correctCount == 6){
				activity.step = 16;
			}else if(activity.correctCount == 7){
				activity.step = 18;
			}else if(activity.correctCount == 8){
				activity.step = 20;
			}
			// next is called only after step is updated, so it sees the new value.
			activity.next();
			break;

		case 3:
			activity.clickAble = true;
			break;

		default:
			break;
		}
	}
}
