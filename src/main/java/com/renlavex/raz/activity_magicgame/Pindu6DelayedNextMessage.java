/*
 * Background task that waits 2000 ms and posts message 39 with the slot; the handler then starts
 * the next card unless this was the last question.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 延迟发送下一个单词消息任务
 */
class Pindu6DelayedNextMessage implements Runnable
{
	final MagicGamePindu6Activity activity;
	private final int slot;

	Pindu6DelayedNextMessage(MagicGamePindu6Activity activity, int slot)
	{
		this.activity = activity;
		this.slot = slot;
	}

	public void run()
	{
		try
		{
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(39, slot));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
