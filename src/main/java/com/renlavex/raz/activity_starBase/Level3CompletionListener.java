/*
 * Releases each MediaPlayer it is set on as soon as that player finishes, and skips a null
 * argument.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class Level3CompletionListener implements MediaPlayer.OnCompletionListener{

		final Level3Activity activity;
		
		Level3CompletionListener(Level3Activity ac){
			this.activity=ac;
		}
		@Override
		public void onCompletion(MediaPlayer mp) {
			if (null!=mp) {
				mp.release();
			}
		}
		
	}
