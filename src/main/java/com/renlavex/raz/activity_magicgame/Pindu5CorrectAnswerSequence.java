/*
 * Background task that plays the hit, da and score sounds for a correct answer, posting message 30
 * after da and message 28 after the score sound.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 答对动画序列线程：
 * 1. 播放打击音效，延迟300ms
 * 2. 播放da音效，发送30号消息
 * 3. 延迟600ms播放加分音效
 * 4. 发送28号消息
 */
class Pindu5CorrectAnswerSequence implements Runnable
{
	final MagicGamePindu5Activity activity;
	private final int slot;

	Pindu5CorrectAnswerSequence(MagicGamePindu5Activity activity, int slot)
	{
		this.activity = activity;
		this.slot = slot;
	}

	public void run()
	{
		try
		{
			activity.playEffect(activity.gameRootPath + "hit.mp3");
			// Thread.sleep blocks whichever thread runs this task, for about 900 ms in total.
			Thread.sleep(300);
			activity.playEffect(activity.gameRootPath + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(30, slot));
			Thread.sleep(600);
			activity.playEffect(activity.gameRootPath + "add_core.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(28, slot));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
