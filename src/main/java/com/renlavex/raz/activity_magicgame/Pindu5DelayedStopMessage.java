/*
 * Background task that posts message 31, with no object, after a 2000 ms sleep; an interrupt
 * cancels it.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 延迟停止消息线程
 */
class Pindu5DelayedStopMessage implements Runnable
{
	final MagicGamePindu5Activity activity;

	Pindu5DelayedStopMessage(MagicGamePindu5Activity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(31));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
