package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelAfrica2_0Handler  extends Handler{
	final LevelAfrica2_0Activity activity;
	
	LevelAfrica2_0Handler(LevelAfrica2_0Activity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.sendEnabled = false;
			activity.inputEnabled = true;
			// Stale msg.obj values restore sendEnabled and return, but inputEnabled stays true either
			// way.
			if((Integer)msg.obj != activity.stage){
				activity.sendEnabled = true;
				return ;
			}
			// Only stage 0, 2 and 6 add a sound; 6 to 9 the hint at tiles 8 to 11, stage plus
			// 2.
			if(activity.stage == 0 ||activity.stage == 1){
				if(activity.stage == 0){
					activity.playNarration("kenya_leaves.mp3");
				}
				activity.bottomLayout.setVisibility(View.VISIBLE);
			}else if(activity.stage == 2){
				activity.playNarration("kenya_click_stone.mp3");
				activity.panelLayout.setVisibility(View.VISIBLE);
			}else if(activity.stage == 3 ||activity.stage == 4||activity.stage == 5){
				activity.panelLayout.setVisibility(View.VISIBLE);
			}else if(activity.stage == 6){
				activity.playNarration("kenya_click_medal.mp3");
				activity.showHintAt(8);
			}else if(activity.stage == 7){
				activity.showHintAt(9);
			}else if(activity.stage == 8){
				activity.showHintAt(10);
			}else if(activity.stage == 9){
				activity.showHintAt(11);
			}
			break;
		case 1:
			int watch = (Integer)msg.obj ;
			// msg.obj must be a non-null Integer; a message for a stale stage is ignored.
			if(activity.videoView == null || activity.stage != watch){
				return;
			}
			activity.videoView.seekTo(activity.startTime);
			activity.startPlaybackLoop(watch);
			break;
		case 2:
			activity.inputEnabled = true;
			activity.advanceStage();
			break;
		case 3:
			activity.inputEnabled = true;
			break;

		default:
			break;
		}
	}
}
