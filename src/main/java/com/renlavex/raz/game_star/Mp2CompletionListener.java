/*
 * When the second player finishes, it is released and the field is nulled. Only while the static
 * b_gamestar_12_1_ts flag is unset does the listener set the flag, play soundPaths[21][1] and call
 * delayDo(5, 8800).
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.ConstantGameStar;

class Mp2CompletionListener implements android.media.MediaPlayer.OnCompletionListener{
	
	final GameStar12To1Activity activity;
	
	Mp2CompletionListener(GameStar12To1Activity activity){
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.mMediaPlayer2 != null) {
			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
		if(!ConstantGameStar.b_gamestar_12_1_ts ){
			ConstantGameStar.b_gamestar_12_1_ts = true;
			activity.playMusicOnly(activity.path + GameStarResources.soundPaths[21][1]);
			activity.delayDo(5, 8800);
		}				
	}

}
