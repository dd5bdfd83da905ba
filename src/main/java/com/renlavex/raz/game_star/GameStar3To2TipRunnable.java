/*
 * Runs one prompt sequence for a 3-2 question on a background thread. On the first run only, it
 * plays an instruction clip in the chosen language and waits for its length. It then posts code 16
 * to show the bottles, plays the current word, and posts code 8 to start recording and code 9
 * three seconds later to stop it. The steps after code 16 each check isFinish first.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantGameStar;

class GameStar3To2TipRunnable implements Runnable {

	final GameStar3To2Activity activity;

	GameStar3To2TipRunnable(GameStar3To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {

			// The flag is cleared before playing, so the instruction plays only once per activity.
			if (activity.isFirstTishi) {

				activity.isFirstTishi = false;

				if (!BaseCommon.getIsEg(activity.mContext)) {

					activity.playMusicOnly(activity.path + GameStarResources.soundPaths[1][0]);

					Thread.sleep(GameStarResources.durations[1][0]);

				} else {

					activity.playMusicOnly(activity.path + GameStarResources.soundPaths[1][1]);

					Thread.sleep(GameStarResources.durations[1][1]);

				}
			}

			activity.handler.sendMessage(activity.handler.obtainMessage(16));

			Thread.sleep(100);

			if (!activity.isFinish) {
				activity.playMusicOnly(activity.path
						+ ConstantGameStar.w_gamestar_3_2[ConstantGameStar.i_gamestar_3_2].toLowerCase() + ".mp3");

				Thread.sleep(1000);

				if (!activity.isFinish) {

					activity.handler.sendMessage(activity.handler.obtainMessage(8));

					Thread.sleep(3000);

					if (!activity.isFinish) {

						activity.handler.sendMessage(activity.handler.obtainMessage(9));
					}

				}
			}

		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}

};
