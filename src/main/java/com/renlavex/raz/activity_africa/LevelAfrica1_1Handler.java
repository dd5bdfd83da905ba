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
			activity.mediaPlayEnabled = false;
			// msg.obj must be a non-null Integer; a message for a stale index re-enables playback
			// and stops.
			if((Integer)msg.obj != activity.index){
				activity.mediaPlayEnabled = true;
				return ;
			}
			// Index 0 is not handled here; the voice completion listener shows its reward
			// sequence.
			if(activity.index != 0){
				activity.rewardView.setVisibility(View.VISIBLE);
				activity.hiddenFront();
				activity.playBack();
			}
			break;

		case 1:
			int messWatch = (Integer)msg.obj ;
			if(activity.videoView == null || activity.index != messWatch){
				return;
			}
			activity.videoView.seekTo(activity.progress);
			activity.toFlash(messWatch);
			break;

		case 2:
			activity.qiqiuAnim(); 
			activity.rewardView.setVisibility(View.GONE);
			activity.canClick = true;
			// A rightCount from 1 to 8 gives playIndex 2*rightCount+4, so 3 gives 10; other counts
			// keep playIndex.
			if(activity.rightCount == 1){
				activity.playIndex = 6;
			}else if(activity.rightCount == 2){
				activity.playIndex = 8;
			}else if(activity.rightCount == 3){
				activity.playIndex = 10;
			}else if(activity.rightCount == 4){
				activity.playIndex = 12;
			}else if(activity.rightCount == 5){
				activity.playIndex = 14;
			}else if(activity.rightCount == 6){
				activity.playIndex = 16;
			}else if(activity.rightCount == 7){
				activity.playIndex = 18;
			}else if(activity.rightCount == 8){
				activity.playIndex = 20;
			}
			activity.player();
			break;

		case 3:
			activity.canClick = true;
			break;

		default:
			break;
		}
	}
}
