/*
 * Dispatches LevelAmerica3_2Activity's timed messages on the handler's thread. Code 0 advances to
 * the next question, 2 restarts a looping video segment and 3 leaves for the pass screen. Codes 4
 * and 5 play feedback sounds, 8 seeks to the next segment and 10 replays the question sound. The
 * delay runnables in this package post 4, 8 and 10, and codes without a case are ignored.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica32Handler extends Handler {
	final LevelAmerica3_2Activity activity;
	
	LevelAmerica32Handler(LevelAmerica3_2Activity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.cueSent=false;
			// Questions stop once correctCount reaches 12, or while readyForNext is false. The
			// first question waits 6000 ms before playing its sound, and later ones play it at
			// once.
			if(activity.correctCount<12&&activity.readyForNext){
				activity.nextQuestion();
				if(activity.questionIndex==1){
					activity.startDelayedPlay(6000);
				}else{
					activity.playQuestionSound();
				}
			}
			break;
		case 2:
			int serial=(Integer)msg.obj;
			// obj must hold an Integer serial. Work happens only when it still equals seekSerial,
			// so a message from an earlier segment is dropped.
			if(activity.videoView!=null&&activity.seekSerial==serial){
				activity.videoView.seekTo(activity.startTime);
				activity.playDelayedSound(serial);
			}
			break;
		case 3:
			// Passes level 4 and countryIndex 20 to the pass screen, then finishes this activity.
			activity.startActivity(
					new Intent(activity.context,CountryPassOverActivity.class).
					putExtra("level",4).putExtra("countryIndex",20));
			activity.finish();
			break;
		case 4:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 5:
			MediaCommon.playFuxiError(activity.context);
			break;
		case 8:
			activity.hideOptions();
			// The seek target is column 3 of row currentIndex in timeAmerica3_2.
			activity.seekToSegment(
					ConstantAmerica.timeAmerica3_2[activity.currentIndex][3]);
			break;
		case 10:
			activity.playQuestionSound();
			break;
		}
	}

}
