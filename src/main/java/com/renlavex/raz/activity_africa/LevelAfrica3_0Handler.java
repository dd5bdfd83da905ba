/*
 * Main-thread dispatcher for level 3_0. Message 0 ends a segment and shows a panel chosen by
 * sequenceToken, 1 restarts the current segment, and 2 hides the view it carries and, after enough
 * flashes, closes the second overlay and advances. Messages 0 and 1 carry in obj the sequenceToken
 * they were sent for.
 */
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
			activity.canPlayNarration = false;
			activity.inputEnabled = true;
			// msg.obj must be a non-null Integer; a stale token restores canPlayNarration and stops.
			if((Integer)msg.obj != activity.sequenceToken){
				activity.canPlayNarration = true;
				return ;
			}
			// Tokens 0 to 3 show overlayPanel, 4 secondOverlayPanel, 5 upward bonusPanel;
			// negatives show nothing.
			if(activity.sequenceToken == 0 || activity.sequenceToken == 1 || activity.sequenceToken == 2 || activity.sequenceToken == 3){
				activity.overlayPanel.setVisibility(View.VISIBLE);
			}else if(activity.sequenceToken == 4){
				activity.secondOverlayPanel.setVisibility(View.VISIBLE);
			}else if(activity.sequenceToken >= 5){
				activity.bonusPanel.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			int messWatch = (Integer)msg.obj ;
			// obj must be a non-null Integer; a stale token or a null videoView ends handling
			// before any seek.
			if(activity.videoView == null || activity.sequenceToken != messWatch){
				return;
			}
			// The segment is rewound to segmentStartTime before the circle-play thread restarts
			// for the same token.
			activity.videoView.seekTo(activity.segmentStartTime);
			activity.startCirclePlayThread(messWatch);
			break;
		// Every message 2 hides its view and reopens input, even when the step does not advance.
		case 2:
			((View)msg.obj).setVisibility(View.GONE); 
			activity.inputEnabled = true;
			// At 4 or more flashes the second overlay closes and the step advances; at 3 only the
			// view is hidden.
			if(activity.apFlashCount >= 4){
				activity.secondOverlayPanel.setVisibility(View.GONE);
				activity.advanceStep();
			}
			break;
		default:
			break;
		}
	}

}
