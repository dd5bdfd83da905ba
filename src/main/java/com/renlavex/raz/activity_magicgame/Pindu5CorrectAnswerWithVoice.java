/*
 * Background task for a correct answer that adds the word's own voice for grades 1 to 3 after the
 * usual sounds, then posts message 40.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * 答对动画序列线程（带语音版）：
 * 1. 播放打击音效，延迟300ms
 * 2. 播放da音效，发送30号消息
 * 3. 延迟600ms播放加分音效
 * 4. 等级1~3时发送16号消息，播放单词语音并延迟3200ms
 * 5. 发送40号消息
 */
class Pindu5CorrectAnswerWithVoice implements Runnable
{
	final MagicGamePindu5Activity activity;
	private final int slot;

	Pindu5CorrectAnswerWithVoice(MagicGamePindu5Activity activity, int slot)
	{
		this.activity = activity;
		this.slot = slot;
	}

	public void run()
	{
		try
		{
			activity.playEffect(activity.gameRootPath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.gameRootPath + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(30, slot));
			Thread.sleep(600);
			activity.playEffect(activity.gameRootPath + "add_core.mp3");
			// Grade 4, or any other value, skips message 16 and the voice, so message 40 follows
			// the score sound at once.
			if (activity.gradeLevel == 1 || activity.gradeLevel == 2 || activity.gradeLevel == 3)
			{
				activity.handler.sendMessage(activity.handler.obtainMessage(16, slot));
				// The audio name is column 2 of the gamePicAndMusic_2 row picked by this slot's
				// word index, with "2.mp3" appended.
				activity.playEffect(activity.wordAudioPath + ConstantMagicGame.gamePicAndMusic_2[activity.wordIndexes[slot]][2] + "2.mp3");
				// Holds message 40 back for 3200 ms after the word audio starts.
				Thread.sleep(3200);
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(40, slot));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
