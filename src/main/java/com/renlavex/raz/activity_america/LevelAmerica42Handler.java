/*
 * Drives LevelAmerica4_2Activity's two-phase quiz from messages handled on the handler's thread.
 * Phase 0 asks word questions until five are correct and phase 1 asks voice questions until eight
 * are, each gated by roundReady. The other codes restart a video loop, open the pass screen, play
 * feedback, seek to the next segment, replay sounds and run the three-step sequence from
 * LevelAmerica42TripleMessageRunnable.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica42Handler extends Handler{
	final LevelAmerica4_2Activity activity;
	
	LevelAmerica42Handler(LevelAmerica4_2Activity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.cueSent=false;
			// The first round of phase 0 waits 6500 ms and the first of phase 1 waits 6000 ms
			// before their sounds. Later rounds play the sound at once.
			if(activity.phase==0&&activity.correctCount<5
					&&activity.roundReady){
				activity.startPhaseOne();
				if(activity.roundOne==1){
					activity.startFirstDelayedTask(6500);
				}else{
					activity.playWordSound();
				}
			}else if(activity.phase==1&&activity.wordCorrectCount<8
					&&activity.roundReady){
				activity.startPhaseTwo();
				if(activity.roundTwo==1){
					// Round two's views are laid out before its delayed task starts.
					activity.layoutRoundTwoViews();
					activity.startSecondDelayedTask(6000);
				}else{
					activity.playVoiceWord();
				}
			}
			break;
		case 2:
			int segment=(Integer)msg.obj;
			// The Integer in obj must equal segmentId, so a message from an earlier loop is
			// ignored.
			if(activity.videoView!=null&&activity.segmentId==segment){
				activity.videoView.seekTo(activity.startTime);
				activity.startSegmentTask(segment);
			}
			break;
		case 3:
			// Passes level 4 and countryIndex 21 to the pass screen before this activity finishes.
			activity.startActivity(
					new Intent(activity.context,CountryPassOverActivity.class)
					.putExtra("level",4).putExtra("countryIndex",21));
			activity.finish();
			break;
		case 4:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 5:
			MediaCommon.playFuxiError(activity.context);
			break;
		case 8:
			activity.hideAllViews();
			// answered is cleared and questionIndex advanced before the seek. The seek uses column
			// 3 of segmentIndex's row, plus 2 when randData(10) is odd.
			activity.answered=false;
			activity.questionIndex++;
			if(BaseCommon.randData(10)%2==0){
				activity.seekToSegment(ConstantAmerica.timeAmerica4_2[activity.segmentIndex][3]);
			}else{
				activity.seekToSegment(ConstantAmerica.timeAmerica4_2[activity.segmentIndex][3]+2);
			}
			break;
		case 10:
			activity.playWordSound();
			break;
		case 11:
			activity.playVoiceWord();
			break;
		case 12:
			// Cases 12, 13 and 14 are the steps LevelAmerica42TripleMessageRunnable sends in order
			// when built with 12. Each animation here is given 800.
			CommonAnimation.enlargeAnimation2(activity.lineImage, 800);
			activity.playFlashSound();
			break;
		case 13:
			CommonAnimation.enlargeAnimation3(activity.sidePanel, 800);
			activity.playVoiceWord();
			break;
		case 14:
			// Last step: advances wordIndex, reopens the round and seeks to column 3 of the row
			// with no random offset.
			activity.wordIndex++;
			activity.roundReady=true;
			activity.answered=false;
			activity.hideAllViews();
			activity.audioButton.setVisibility(View.INVISIBLE);
			activity.seekToSegment(ConstantAmerica.timeAmerica4_2[activity.segmentIndex][3]);
			break;
		}
	}

}
