/*
 * Handles a tap on a recording row's play button. A tap on a new row starts its playback, and a
 * repeat tap on the same row pauses or resumes it. It shares playingPosition with the owning
 * adapter and the media player with MyRecordActivity, so the adapter's context must be that
 * activity.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.MyRecordActivity;
import com.renlavex.raz.R;

class ItemClickListener implements View.OnClickListener {
	ItemClickListener(RecorderListAdapter rla,int p,RecorderViewHolder rvh){
		owner=rla;
		position=p;
		holder=rvh;
	}
	final RecorderListAdapter owner;
    private final int position;
    private final RecorderViewHolder holder;
	@Override
	public void onClick(View v) {
		
		// For a new row, it is recorded as playing and marked selected, so the redraw shows its
		// pause icon, and then its URL is played.
		if (owner.playingPosition != position) {
			owner.playingPosition = position;
			((MyRecordActivity) owner.context).adapter.setSelectedId(position);
			((MyRecordActivity) owner.context).adapter.notifyDataSetChanged();
			holder.playButton.setImageResource(R.drawable.icon_mediaplayer_pause_normal);
			
			owner.playSoundIfOnline(owner.recorders.get(position).getUrl(), holder.playButton);
			
		} else {
			// With no player created yet, a repeat tap does nothing; otherwise the tap flips
			// between pause and resume and swaps the icon to match.
			if (((MyRecordActivity) owner.context).mediaPlayer != null) {
				if (((MyRecordActivity) owner.context).mediaPlayer.isPlaying()) {
					((MyRecordActivity) owner.context).mediaPlayer.pause();
					holder.playButton.setImageResource(R.drawable.icon_mediaplayer_play_normal);
				} else {
					((MyRecordActivity) owner.context).mediaPlayer.start();
					holder.playButton.setImageResource(R.drawable.icon_mediaplayer_pause_normal);
				}

				
			}
		}

	}

}
