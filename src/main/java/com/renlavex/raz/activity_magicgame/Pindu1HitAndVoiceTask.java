/*
 * On a worker thread, plays the sounds for a correct hit: hit.mp3, da.mp3 300 ms later together
 * with message 10 to add score, then add_core.mp3 after 600 ms. For grades 1 to 3 it also sends
 * message 16 to disable the choice views and plays the word's voice clip, waiting 3.2 s. Message
 * 40 then moves on to the next word or schedules the win.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

class Pindu1HitAndVoiceTask implements Runnable {
	final MagicGamePindu1Activity activity;
	private final int index;

	Pindu1HitAndVoiceTask(MagicGamePindu1Activity a, int i) {
		this.activity = a;
		this.index = i;
	}

	@Override
	public void run() {
		try {
			activity.playEffect(activity.rootPath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.rootPath + "da.mp3");
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(10, index));
			Thread.sleep(600);
			activity.playEffect(activity.rootPath + "add_core.mp3");
			if (activity.grade == 1 || activity.grade == 2 || activity.grade == 3) {

				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(16, index));
				activity.playEffect(activity.audioPath + ConstantMagicGame.gamePicAndMusic_2[activity.wordIndexes[index]][2] + "2.mp3");
				Thread.sleep(3200);
			}
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(40, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
