/*
 * Background task that waits 400 ms, then posts message 17, which the handler turns into a call to
 * onLetterPlaced.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 延迟任务：等待400ms后发送17号消息
 */
class Pindu6DelayedTransitionMessage implements Runnable
{
	final MagicGamePindu6Activity activity;

	Pindu6DelayedTransitionMessage(MagicGamePindu6Activity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			Thread.sleep(400);
			activity.handler.sendMessage(activity.handler.obtainMessage(17));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
