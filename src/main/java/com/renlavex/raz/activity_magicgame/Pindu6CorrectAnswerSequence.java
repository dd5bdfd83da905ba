/*
 * Background task for a correct answer that plays the hit, da and score sounds from magicGameDir,
 * posting message 30 after da and message 28 after the score sound.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 答对动画序列线程：通过延迟发送消息实现动画序列
 */
class Pindu6CorrectAnswerSequence implements Runnable
{
	final MagicGamePindu6Activity activity;
	private final int slot;

	Pindu6CorrectAnswerSequence(MagicGamePindu6Activity activity, int slot)
	{
		this.activity = activity;
		this.slot = slot;
	}

	public void run()
	{
		try
		{
			activity.playEffect(activity.magicGameDir + "hit.mp3");
			// An interrupt during either sleep skips every later sound and message.
			Thread.sleep(300);
			activity.playEffect(activity.magicGameDir + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(30, slot));
			Thread.sleep(600);
			activity.playEffect(activity.magicGameDir + "add_core.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(28, slot));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
