/*
 * Main-thread dispatcher for level 2_2. Message 0 lays out the options and schedules the next
 * segment, 2 restarts the current segment, 3 opens the country pass screen and closes this one, 4
 * and 5 play the good and error sounds, 8 plays a guide cue, and 10 calls back.
 */
package com.renlavex.raz.activity_africa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAfrica2_2Handler  extends Handler{

	final LevelAfrica2_2Activity activity;
	
	LevelAfrica2_2Handler(LevelAfrica2_2Activity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	switch (msg.what) {
	case 0:
		activity.run = false;
		activity.layoutOptions();
		// With no right answers yet, a voice clip plays first; either way the next section follows
		// after the section delay.
		if(activity.score == 0){
			activity.playEffect(MediaCommon.getAfrica2_2Mp3(6));
			activity.dttp();
		}else{
			activity.dttp();
		}
		break;
	case 2:
		int watch = (Integer)msg.obj ;
		// obj must be a non-null Integer; a value that differs from code belongs to an earlier
		// segment, so the message is dropped before any seek.
		if(activity.videoView == null || activity.code != watch){
			return;
		}
		activity.videoView.seekTo(activity.begin);
		activity.dtt(watch);
		break;

	case 3:
		// The pass screen gets the extras level 4 and countryIndex 7; finish closes this level
		// after that screen is started.
		Intent intent = new Intent(activity.context, CountryPassOverActivity.class);
		intent.putExtra("level", 4);
		intent.putExtra("countryIndex",7);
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
		// The row for circle in timeAfricaLevel2_2 supplies its column 3 value as the audio to
		// play.
		activity.play_guid_audioT(ConstantAfrica.timeAfricaLevel2_2[activity.circle][3]);
		break;
	case 10:
		activity.back();
		break;

	default:
		break;
	}
		
	}
}
