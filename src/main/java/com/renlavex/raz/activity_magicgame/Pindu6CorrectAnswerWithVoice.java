/*
 * Background task for a correct answer that plays three sounds, posts message 30 to add points,
 * and for grades 1 to 3 hides the level layout and speaks the word before posting message 40.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * 完整的答对动画序列
 */
class Pindu6CorrectAnswerWithVoice implements Runnable
{
	final MagicGamePindu6Activity activity;
	private final int slot;

	Pindu6CorrectAnswerWithVoice(MagicGamePindu6Activity activity, int slot)
	{
		this.activity = activity;
		this.slot = slot;
	}

	public void run()
	{
		try
		{
			activity.playEffect(activity.magicGameDir + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.magicGameDir + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(30, slot));
			Thread.sleep(600);
			activity.playEffect(activity.magicGameDir + "add_core.mp3");
			// Grade 4 skips message 16 and the voice, so message 40 comes right after the score
			// sound.
			if (activity.grade == 1 || activity.grade == 2 || activity.grade == 3)
			{
				activity.handler.sendMessage(activity.handler.obtainMessage(16, slot));
				// The audio name is column 2 of the gamePicAndMusic_2 row at this slot's word
				// index, plus "2.mp3".
				activity.playEffect(activity.wordMp3Path + ConstantMagicGame.gamePicAndMusic_2[activity.wordIndexes[slot]][2] + "2.mp3");
				Thread.sleep(3200);
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(40, slot));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
