/*
 * Dispatches message codes to steps of the 10-to-1 game on the Looper of the thread that created
 * this handler. Codes 5 to 8 form a chain: each plays a sound or animation, then calls delayThread
 * to post the next code. Code 8 closes the chain with code 3 for the ribbon and star animation,
 * then code 1 for the next round, or code 2 to finish once refreshNum reaches 10.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.utils.CommonAnimation;

class Game10To1Handler extends Handler{
	
	final GameStar10To1Activity activity;
	Game10To1Handler(GameStar10To1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.showSelectedWord();
			break;
		case 1:
			activity.refreshView();
			break;
		case 2:
			activity.processFinish(true);
			break;
		case 3:
			activity.ivColouredRibbon.setVisibility(View.VISIBLE);
			activity.ivColouredRibbon
					.setVisibility(View.VISIBLE);
			AnimationBiz
					.starAnimation(activity.ivColouredRibbon, true);	
			new AnimationBiz().addCart(activity.mContext, activity.rlLayout, activity.ivStarDefault,
					activity.ivStar, activity.tvStarNum);
			break;
		case 4:
			new AnimationBiz().startAnimation(activity.lailaiStandby,
					activity.ivLailai, false);
			new AnimationBiz().startAnimation(activity.rabbitStandby,
					activity.ivRabbit, false);
			new AnimationBiz().startAnimation(activity.openingAnimation,
					activity.ivOpeningAnimation, true);
			activity.ivOpeningAnimation.setAnimationCallback(
					new OpeningAnimationListener(this),
					activity.openingAnimation);
			break;
		case 5:
			int index = 0 ;
			// The loop runs by selLetters.length but hides ivLetter entries, so ivLetter needs at
			// least that many.
			for(int i=0;i<activity.selLetters.length;i++){
				activity.ivLetter[i].setVisibility(View.GONE);
			}
			activity.ivLetterEBg.setVisibility(View.GONE);
			for (int i = 0; i < activity.ivFinishLetter.length; i++) {
				activity.ivFinishLetter[i].setVisibility(View.VISIBLE);
			}
			// A five-letter name shifts the pulsed pair one slot right: index 1 picks finish
			// letters 2 and 4 instead of 1 and 3.
			if(activity.name.length()==5){
				index =1;
			}else{
				index =0;
			}
				CommonAnimation.startShouAnimation(
						activity.ivFinishLetter[1+index], 200, 1, 1.0f,
						1.5f);				
				CommonAnimation.startShouAnimation(
						activity.ivFinishLetter[3+index], 200, 1, 1.0f,
						1.5f);
			// The sound file joins two letters, for example lettersArray[2] and lettersArray[4]
			// when isSpecial, giving path + "sound_" + both + ".mp3".
			if (activity.isSpecial) {
				activity.playSentence(activity.path + "sound_" + activity.lettersArray[2]
						+ activity.lettersArray[4] + ".mp3", false);
			} else {
				activity.playSentence(activity.path + "sound_" + activity.lettersArray[1]
						+ activity.lettersArray[3] + ".mp3", false);
			}
			activity.delayThread(1000, 6);
			break;
		case 6:
			CommonAnimation.startShouAnimation(activity.rlWord, 200,
					1, 1.0f, 1.3f);
			activity.playSentence(activity.path + "word_" + activity.name + ".mp3", false);
			activity.delayThread(800, 7);
			break;
		case 7:
			activity.playSentence(activity.path + "gold_star.mp3", false);
			activity.delayThread(0, 8);
			break;
		case 8:
			// Both delays start now on separate threads, so code 3 lands after about 100 ms and
			// the round change about 2.5 s after code 8.
			activity.delayThread(100, 3);
			if(activity.refreshNum>=10){
				activity.delayThread(2500,2);
			}else{
				activity.delayThread(2500, 1);
			}
			break;
		default:
			break;
		}
	}

}
