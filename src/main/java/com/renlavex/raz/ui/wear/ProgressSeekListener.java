/*
 * Turns drags on the seek bar into video seeks. The start and stop callbacks do nothing.
 */
package com.renlavex.raz.ui.wear;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

	final WearVideoPlayActivity activity;
	
	ProgressSeekListener(WearVideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags seek, so setting the progress from code does not trigger a seek.
		if (fromUser) {
			// Progress is read as parts per thousand. For example, 250 of a 600000 ms video gives
			// 150000. The long arithmetic keeps the product from overflowing.
			long newPosition = (long) activity.videoView.getDuration() * progress / 1000L;
			activity.videoView.seekTo((int) newPosition);
		}
	}
}
