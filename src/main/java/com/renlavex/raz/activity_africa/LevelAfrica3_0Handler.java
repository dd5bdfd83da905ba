package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelAfrica3_0Handler  extends Handler{
    final LevelAfrica3_0Activity activity;

    LevelAfrica3_0Handler(LevelAfrica3_0Activity activity){
    	this.activity = activity;
    }
    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.isCanSound = false;
			activity.mediaPlayEnabled = true;
			// msg.obj must be a non-null Integer; a stale index restores isCanSound and stops.
			if((Integer)msg.obj != activity.index){
				activity.isCanSound = true;
				return ;
			}
			// Indexes 0 to 3 share mengbanLay, 4 uses mengBanLay2, 5 upward use yuYueChenGongLay;
			// negatives show nothing.
			if(activity.index == 0 || activity.index == 1 || activity.index == 2 || activity.index == 3){
				activity.mengbanLay.setVisibility(View.VISIBLE);
			}else if(activity.index == 4){
				activity.mengBanLay2.setVisibility(View.VISIBLE);
			}else if(activity.index >= 5){
				activity.yuYueChenGongLay.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			int messWatch = (Integer)msg.obj ;
			if(activity.videoView == null || activity.index != messWatch){
				return;
			}
			activity.videoView.seekTo(activity.progress);
			activity.QidongAnim(messWatch);
			break;
		case 2:
			((View)msg.obj).setVisibility(View.GONE); 
			activity.mediaPlayEnabled = true;
			if(activity.playFlashCount >= 4){
				activity.mengBanLay2.setVisibility(View.GONE);
				activity.player();
			}
			break;
		default:
			break;
		}
	}

}
