/*
 * Main-thread dispatcher for level 2_1. Message 0 ends a segment by showing a card pair with the
 * overlay and speaking a letter, 1 restarts the current segment, 2 hides the overlay and advances
 * the stage, and 3 only re-enables input. Messages 0 and 1 carry in obj the stage they were sent
 * for.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelAfrica2_1Handler extends Handler{
	final LevelAfrica2_1Activity activity;

	LevelAfrica2_1Handler(LevelAfrica2_1Activity activity){
		this.activity = activity;
	}
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            	activity.sendEnabled = false;
            	// inputEnabled becomes true even for stale messages; sendEnabled is
            	// restored only on a mismatch.
            	activity.inputEnabled = true;
            	if((Integer)msg.obj!= activity.stage){
            		activity.sendEnabled = true;
            		return ;
            	}
            	// The card pair and overlay are shown before hideCardImages and speakLetter run,
            	// all within the same message.
            	activity.showCardPair();
            	activity.overlayLayout.setVisibility(View.VISIBLE);
            	activity.hideCardImages();
            	activity.speakLetter();
                break;

            case 1:
                int messWatch = (Integer)msg.obj ;
                // msg.obj must be a non-null Integer; a message for a stale stage is
                // ignored.
                if(activity.videoView == null || activity.stage != messWatch){
        				return;
        		}
                // The segment is rewound to startTime before startPlaybackLoop resumes it for the
                // same stage.
                activity.videoView.seekTo(activity.startTime);
                activity.startPlaybackLoop(messWatch);
                break;

            case 2:
            	// The overlay made visible by message 0 is hidden here before the stage advances.
            	activity.overlayLayout.setVisibility(View.GONE);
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
