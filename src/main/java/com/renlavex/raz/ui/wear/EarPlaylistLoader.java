/*
 * Picks the playlist that matches playMode, fills it from playlists if it is still empty, and
 * posts it to mainHandler as message 1.
 */
package com.renlavex.raz.ui.wear;

import java.util.Collection;

class EarPlaylistLoader implements Runnable {

	final WearEarActivity activity;
	
	EarPlaylistLoader(WearEarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// At least two entries are required, because mode 2 reads index 1.
		if (activity.playlists != null && activity.playlists.size() > 1) {
			if (activity.playMode == 2) {
				// The list is filled only while empty, so repeated runs do not add duplicates. A
				// null list is still posted as it is.
				if (activity.playlistTwo != null && activity.playlistTwo.size() == 0) {
					activity.playlistTwo.addAll((Collection) activity.playlists.get(1));
				}
				activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(1, activity.playlistTwo));
			} else if (activity.playMode == 1) {
				if (activity.playlistOne != null && activity.playlistOne.size() == 0) {
					activity.playlistOne.addAll((Collection) activity.playlists.get(0));
				}
				activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(1, activity.playlistOne));
			}
		}
	}
}
