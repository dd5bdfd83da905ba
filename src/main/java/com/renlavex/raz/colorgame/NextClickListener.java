/*
 * Plays the sound for a row's play button: row p plays audioPaths[p + 1], and a row with no later
 * entry plays nothing.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

import com.renlavex.raz.utils.CommonAfrica;

class NextClickListener implements View.OnClickListener {

	final ChoiceAdapter adapter;
	
	private final int position;
	
	NextClickListener(ChoiceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (position < this.adapter.gameFragment.audioPaths.length - 1) {
			this.adapter.gameFragment.playSound(CommonAfrica.path_game + this.adapter.gameFragment.audioPaths[position + 1]);
		}
		
	}
}
