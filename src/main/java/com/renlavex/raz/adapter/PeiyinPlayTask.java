/*
 * Plays a voice clip after an 800 ms pause, picked by comparing the stored coin count with a
 * price. The adapter's mediaPlayer is shared state: it is reset and released before a new player
 * is stored in it, and playAudio is then called.
 */
package com.renlavex.raz.adapter;

import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MediaCommon;

class PeiyinPlayTask implements Runnable {
	final ClothesAdapter adapter;
	private final int price;

	PeiyinPlayTask(ClothesAdapter clothesAdapter, int price) {
		adapter = clothesAdapter;
		this.price = price;
	}

	public void run() {
		try {
			Thread.sleep(800L);
			// Being short of coins with a price of 999999 plays magic cloth clip 6 through
			// playMusicOnly and leaves mediaPlayer untouched. Being short at any other price plays
			// voice clip 7.
			if (CommonSharePreferences.getMyJinbi(adapter.context) < price) {
				if (price == 999999) {
					MediaCommon.playMusicOnly(MediaCommon.getMagicClothMp3(6));
					return;
				}
				// Errors from resetting or releasing the old player are ignored, so a player that
				// is already released cannot stop the new clip.
				try {
					adapter.mediaPlayer.reset();
					adapter.mediaPlayer.release();
				} catch (Exception e) {
				}
				adapter.mediaPlayer = new MediaCommon().getPeiyinMp3(
						adapter.context, 7);
				adapter.playAudio();
				return;
			}
			// With enough coins, any existing player is released and voice clip 8 is played.
			if (adapter.mediaPlayer != null)
				try {
					adapter.mediaPlayer.reset();
					adapter.mediaPlayer.release();
				} catch (Exception e) {
				}
			adapter.mediaPlayer = new MediaCommon().getPeiyinMp3(adapter.context,
					8);
			adapter.playAudio();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
