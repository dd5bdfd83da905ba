/*
 * Handles LevelAmerica4_1Activity's message codes on the handler's thread, using currentSegment as
 * a row of timeAmerica4_1 and matchedCount to decide which views appear. Code 0 sets up choices
 * for segment 3 or the done view for segment 5, 2 restarts the matching loop and 3 opens the pass
 * screen. Code 4 moves to another segment, 5 only unlocks clicks and 6 acts on doneView. Codes 2
 * and 4 need an Integer in obj.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica41Handler extends Handler {
	final LevelAmerica4_1Activity activity;
	
	LevelAmerica41Handler(LevelAmerica4_1Activity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.cuePending=false;
			activity.clickLocked=false;
			if (activity.currentSegment == 3) {
				// With no matches yet, sound 2 plays with flag 0 and the bottom layout appears. At
				// segment 3 the top layout, sound button and reshuffle happen whatever
				// matchedCount is.
				if (activity.matchedCount == 0) {
					LevelAmerica4_1Activity.access$1800(
							activity,MediaCommon.getAmerica4_1Mp3(2),0);
				}
				activity.topLayout.setVisibility(View.VISIBLE);
				activity.soundButton.setVisibility(View.VISIBLE);
				if (activity.matchedCount == 0) {
					activity.bottomLayout.setVisibility(View.VISIBLE);
				}
				activity.shuffleChoices();
			} else if (activity.currentSegment == 5) {
				// choiceProcessed is cleared before access$1800 gets flag 1, so the completion
				// step for flag 1 can run again.
				activity.choiceProcessed=false;
				LevelAmerica4_1Activity.access$1800(
						activity,MediaCommon.getAmerica4_1Mp3(3),1);
				activity.doneView.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			int id=(Integer)msg.obj;
			// The Integer in obj must equal segmentIndex, so a message left from an earlier loop
			// is dropped.
			if(activity.videoView!=null&&activity.segmentIndex==id){
				activity.videoView.seekTo(activity.segmentStart);
				LevelAmerica4_1Activity.access$1600(activity,id);
			}
			break;

		case 3:
			activity.startActivity(
					new Intent(activity.context,CountryPassOverActivity.class)
					.putExtra("level", 2).putExtra("countryIndex", 21));
			activity.finish();
			break;
		case 4:
			int nextSegment=(Integer)msg.obj;
			activity.topLayout.setVisibility(View.GONE);
			// currentSegment is set before the lookup, so the seek uses column 3 of the new
			// segment's row.
			activity.currentSegment=nextSegment;
			LevelAmerica4_1Activity.access$2400(activity,ConstantAmerica.timeAmerica4_1[activity.currentSegment][3]);
			break;
		case 5:
			activity.clickLocked=false;
			break;
		case 6:
			// Only odd counts act. A matchedCount of 1 or 3 calls access$1700, while 0 or 2 does
			// nothing.
			if (activity.matchedCount % 2 != 0) {
				LevelAmerica4_1Activity.access$1700(activity,activity.doneView);
			}
			break;
		}
	}

}
