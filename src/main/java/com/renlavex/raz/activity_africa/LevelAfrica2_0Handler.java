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
			activity.showphotos = false;
			activity.playFlas = true;
			// Stale msg.obj values restore showphotos and return, but playFlas stays true either
			// way.
			if((Integer)msg.obj != activity.playFlash){
				activity.showphotos = true;
				return ;
			}
			// Only playFlash 0, 2 and 6 add a sound; 6 to 9 flash buttons 8 to 11, playFlash plus
			// 2.
			if(activity.playFlash == 0 ||activity.playFlash == 1){
				if(activity.playFlash == 0){
					activity.playSonudPlayer("kenya_leaves.mp3");
				}
				activity.mengBanLayout.setVisibility(View.VISIBLE);
			}else if(activity.playFlash == 2){
				activity.playSonudPlayer("kenya_click_stone.mp3");
				activity.selectPhotoLayout.setVisibility(View.VISIBLE);
			}else if(activity.playFlash == 3 ||activity.playFlash == 4||activity.playFlash == 5){
				activity.selectPhotoLayout.setVisibility(View.VISIBLE);
			}else if(activity.playFlash == 6){
				activity.playSonudPlayer("kenya_click_medal.mp3");
				activity.flashButton(8);
			}else if(activity.playFlash == 7){
				activity.flashButton(9);
			}else if(activity.playFlash == 8){
				activity.flashButton(10);
			}else if(activity.playFlash == 9){
				activity.flashButton(11);
			}
			break;
		case 1:
			int watch = (Integer)msg.obj ;
			// msg.obj must be a non-null Integer; a message for a stale playFlash is ignored.
			if(activity.videoView == null || activity.playFlash != watch){
				return;
			}
			activity.videoView.seekTo(activity.progress);
			activity.toFlash(watch);
			break;
		case 2:
			activity.playFlas = true;
			activity.playEnd();
			break;
		case 3:
			activity.playFlas = true;
			break;

		default:
			break;
		}
	}
}
