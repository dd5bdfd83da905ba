/*
 * Main-thread dispatcher for level 1_2. Message 0 shows the options and schedules the next
 * section, 2 restarts the current segment, 3 opens the country pass screen and closes this one, 4
 * and 5 play the good and error sounds, 8 plays a section cue, and 10 calls backGame.
 */
package com.renlavex.raz.activity_africa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAfrica1_2Handler extends Handler{

	final LevelAfrica1_2Activity activity;
	
	LevelAfrica1_2Handler(LevelAfrica1_2Activity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.cuedTriggered = false;
			activity.showOptions();
			// With no right answers yet, a voice clip plays first; either way the next section follows
			// after the section delay.
			if(activity.kIsContinuous == 0){
				activity.playMusicEffect(MediaCommon.getAfrica1_2Mp3(6));
				activity.startSectionThread();
			}else{
				activity.startSectionThread();
			}
			break;
		case 2:
			int watch = (Integer)msg.obj ;
			// obj must be a non-null Integer; a value that differs from roleRunable belongs to an
			// earlier segment, so the message is dropped before any seek.
			if(activity.videoView == null || activity.roleRunable != watch){
				return;
			}
			activity.videoView.seekTo(activity.playStartTime);
			activity.startCirclePlay(watch);
			break;
		case 3:
			// The pass screen gets the extras level 4 and countryIndex 6; finish closes this level
			// after that screen is started.
			Intent intent = new Intent(activity.context, CountryPassOverActivity.class);
			intent.putExtra("level", 4);
			intent.putExtra("countryIndex",6);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 4:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 5:
			MediaCommon.playFuxiError(activity.context);
			break;
		case 8:
			// The row for currentMoveState in timeAfricaLevel1_2 supplies its column 3 value as
			// the section to play.
			activity.playSubSection(ConstantAfrica.timeAfricaLevel1_2[activity.currentMoveState][3]);
			break;
		case 10:
			activity.backGame();
			break;

		default:
			break;
		}
	}
}
