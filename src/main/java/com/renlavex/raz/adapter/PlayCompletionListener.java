/*
 * When playback ends, posts message code 0 carrying the row's play button to the owning adapter's
 * handler, which restores the play icon on that handler's thread.
 */
package com.renlavex.raz.adapter;

import android.media.MediaPlayer;
import android.widget.ImageView;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	PlayCompletionListener(RecorderListAdapter rla,ImageView i){
		owner=rla;
		view=i;
	}
	final RecorderListAdapter owner;
	private final ImageView view;
	@Override
	public void onCompletion(MediaPlayer arg0) {

		owner.handler.sendMessage(owner.handler.obtainMessage(0, view));
	}

}
