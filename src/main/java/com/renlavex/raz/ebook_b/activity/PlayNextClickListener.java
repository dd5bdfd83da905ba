/*
 * Handles a row's play button by playing the sound that follows the row: row p plays
 * soundFiles[p+1], and the last row plays nothing.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;

import com.renlavex.raz.utils.BaseCommon;

class PlayNextClickListener implements View.OnClickListener {
	private final int position;
	final LevelButtonAdapter adapter;
	
	PlayNextClickListener(LevelButtonAdapter adapter,
			final int position) {
		this.adapter=adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v){
		// With 4 files, rows 0 to 2 play files 1 to 3, and row 3 fails the check.
		if(position<adapter.owner.soundFiles.length-1){
			adapter.owner.playSound(BaseCommon.pathLevelBGame
					+ adapter.owner.soundFiles[position + 1]);
		}
	}

}
