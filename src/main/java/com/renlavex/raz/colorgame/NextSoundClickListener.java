/*
 * On click, plays the sound that comes after this listener's index in the owner's audio path list,
 * prefixed by the game path; the last index plays nothing.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

import com.renlavex.raz.utils.CommonAfrica;

class NextSoundClickListener implements View.OnClickListener {
	final ChoicePanel owner;
	private final int index;

	NextSoundClickListener(ChoicePanel panel,int index) {
		super();
		owner=panel;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		if (index < owner.owner.audioPaths.length - 1) {
			owner.owner.playSound(CommonAfrica.path_game
					+ owner.owner.audioPaths[index + 1]);
		}
	}
}
