/*
 * Runs a hit on a worker thread: hit sound, 300 ms, then the da sound and message 30 to score it;
 * after 600 more ms, the score sound. For grades 1 to 3, it also sends 16, plays the word's own
 * sound and waits 3.2 seconds. Message 40 comes last, so the handler advances or finishes only
 * after the sounds.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGamePindu4HitAndAdvanceTask implements Runnable {

	private final int index;
	final MagicGamePindu4Activity activity;

	MagicGamePindu4HitAndAdvanceTask(final MagicGamePindu4Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			// 撞击提示
			activity.playEffect(activity.basePath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.basePath + "da.mp3");
			activity.handler
					.sendMessage(activity.handler.obtainMessage(30, index));
			
			Thread.sleep(600);
			activity.playEffect(activity.basePath + "add_core.mp3");
			
			if(activity.grade == 1 || activity.grade == 2 
					 || activity.grade == 3) {
				activity.handler.sendMessage(activity.handler
						.obtainMessage(16, index));
				// The file name is column 2 of the gamePicAndMusic_2 row chosen by
				// wordIndexes[index], followed by "2.mp3".
				activity.playEffect(activity.wordSoundPath + ConstantMagicGame.gamePicAndMusic_2[activity.wordIndexes[index]][2] + "2.mp3");
				Thread.sleep(3200);
			}

			activity.handler.sendMessage(activity.handler.obtainMessage(40,
					index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
