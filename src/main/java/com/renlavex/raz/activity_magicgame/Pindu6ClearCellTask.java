/*
 * Background task that waits 1600 ms, then posts message 32 with the cell index, whose handler
 * case clears that card image; an interrupt drops it.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 清理格子任务：延迟1600ms后发送清理命令
 */
class Pindu6ClearCellTask implements Runnable
{
	final Pindu6MessageHandler handler;
	private final int index;

	Pindu6ClearCellTask(Pindu6MessageHandler handler, int index)
	{
		this.handler = handler;
		this.index = index;
	}

	public void run()
	{
		try
		{
			Thread.sleep(1600);
			handler.activity.handler.sendMessage(handler.activity.handler.obtainMessage(32, index));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
