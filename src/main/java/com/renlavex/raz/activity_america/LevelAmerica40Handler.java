/*
 * Handles LevelAmerica4_0Activity's message codes on the handler's thread, using the activity
 * fields s, stage, currentCount and isC to choose layouts and seeks. Code 0 ends a cue and may
 * switch stage, 2 restarts the matching video loop and 3 opens the pass screen. Codes 4 and 5 play
 * feedback, 7 swaps in the stage-two layout, 8 seeks to a segment and 9 shows stage one again.
 * Other codes are ignored.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica40Handler extends Handler {
	final LevelAmerica4_0Activity activity;
	
	LevelAmerica40Handler(LevelAmerica4_0Activity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.isCue=false;
			// Unlocks clicks first. The stage switches only at index 3 with nothing collected, or
			// at index 11 before any stage-two pass.
			activity.isClick=false;
			if ((activity.s==3&&activity.currentCount==0)
					||(activity.s==11&&activity.isC==0)) {
				activity.setStage();
			}
			// Only rows 15, 21, 27 and 33 of s show the final hint.
			if(activity.s==15||activity.s==21
					||activity.s==27||activity.s==33){
				activity.showFinalHint();
			}
			// stage is read after setStage may have changed it, so the shown layout follows the
			// new stage.
			if (activity.stage == 1) {
				activity.stageOneLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			// Clicks are unlocked before the id check, so even a stale message re-enables them.
			activity.isClick=false;
			int id=(Integer)msg.obj;
			// obj must hold an Integer. The seek and startCirclePlay run only while it still
			// equals Circle.
			if(activity.videoView!=null&&activity.Circle==id){
				activity.videoView.seekTo(activity.startTime);
				activity.startCirclePlay(id);
			}
			break;
		case 3:
			// Passes level 1 and countryIndex 21 to the pass screen before this activity finishes.
			activity.startActivity(
					new Intent(activity.context,CountryPassOverActivity.class)
					.putExtra("level", 1).putExtra("countryIndex", 21));
			activity.finish();
			break;
		case 4:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 5:
			MediaCommon.playFuxiError(activity.context);
			break;
		case 7:
			// Stage two's layout is shown and stage one's removed before setCount(true) runs.
			activity.stageTwoLayout.setVisibility(View.VISIBLE);
			activity.stageOneLayout.setVisibility(View.GONE);
			activity.setCount(true);
			break;
		case 8:
			activity.stageOneLayout.setVisibility(View.INVISIBLE);
			// Nothing plays once currentCount exceeds 5. An even randData(10) result plays
			// column 3, and an odd one plays column 3 plus 2.
			if(activity.currentCount<=5){
				if (BaseCommon.randData(10) % 2 == 0) {
					activity.setSeekTo(ConstantAmerica.timeAmerica4_0[activity.s][3]);
				} else {
					activity.setSeekTo(ConstantAmerica.timeAmerica4_0[activity.s][3]+2);
				}
			}
			break;
		case 9:
			// Unlike case 0, this changes no state and only restores the stage-one layout when
			// stage is 1.
			if (activity.stage == 1) {
				activity.stageOneLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

}
