/*
 * Turns the what codes sent by Level1Activity's segment loop into UI work. Code 0 handles a cue
 * point, 1 marks a sentence and can flag the last mark, and 2 replays the current segment while
 * the message's token is still current. Other codes are ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 功能：处理 Level1Activity 视频片段播放过程中的消息。
 * 
 *
 */

class Level1MessageHandler extends Handler {

	final Level1Activity activity;
	
	Level1MessageHandler(Level1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {		
		case 0:// 到达片段提示点
			int index = (Integer) msg.obj;
			
			activity.cuePending = false;
			activity.hideOptions();
			// lastMarkReached is set by case 1 once the last mark segment has been marked, so the
			// first cue after it also runs onLastMarkReached.
			if (activity.lastMarkReached) {				
				activity.onLastMarkReached();
			}
			
			activity.showCue(index);
			if (activity.cueSegments[3] == index) {
				activity.animateView(activity.promptView, 8);				
				activity.promptView.setVisibility(View.VISIBLE);
			}
			
			activity.refreshOptions();
						
			break;
		case 1:// 标注句子
			int flag = (Integer) msg.obj;
			activity.markSentence(flag);
			if (activity.segmentIndex == activity.markSegments[3]) {
				activity.lastMarkReached = true;
			}
			break;
		case 2:// 片段结束，回到片段起点重新播放
			int i = (Integer) msg.obj;			
			if (activity.videoView!=null) {				
				// A token that differs from segmentToken comes from a superseded loop, so its
				// message is dropped.
				if (activity.segmentToken==i) {					
					activity.videoView.seekTo(activity.segmentStart);
					activity.seekToSegment(i);
				}
			}
			break;
		}
	}
	
}
