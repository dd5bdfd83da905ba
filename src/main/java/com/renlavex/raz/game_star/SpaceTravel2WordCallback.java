/*
 * When the word animation ends, picks the next word through randArray at clickIndex, shows it and
 * plays audio. On first entry the audio is an intro clip chosen by getIsEg; after that it is the
 * word's own clip. It then cancels any running timer and starts the stone's standby animation.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.custom.AnimationCallback;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.BaseCommon;

class SpaceTravel2WordCallback implements AnimationCallback{
	final SpaceTravel2Activity activity;
	
	SpaceTravel2WordCallback(SpaceTravel2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart() {
	}

	@Override
	public void onAnimationEnd() {
		activity.selName = StringBiz.cardName[activity.randArray[activity.clickIndex]];
		// yoyo is shown as yo-yo, while selName keeps yoyo so the audio file name still matches.
		activity.tvWord.setText(activity.selName.equals("yoyo") ? "yo-yo" : activity.selName);
		activity.isShowWord = true;
		if (activity.isFirstEnter) {
			activity.isFirstEnter = false;
			if (BaseCommon.getIsEg(activity.mContext)) {
				// getIsEg true selects column 1 of soundPaths row 3, and false selects column 0.
				activity.playSentence(activity.path+GameStarResources.soundPaths[3][1], true, true);
			} else {
				activity.playSentence(activity.path+GameStarResources.soundPaths[3][0], true, true);
			}
		} else {
			activity.playSentence(activity.path + (activity.selName) + ".mp3",
					true, false);
		}
		// timer is set to null after it is cancelled, so later null checks see that no timer is
		// running.
		if(activity.timer != null){
			activity.timer.cancel();
			activity.timer = null;
		}
		activity.startAnimation(activity.adStoneStandby, activity.ivStone1, false);
	}
}
