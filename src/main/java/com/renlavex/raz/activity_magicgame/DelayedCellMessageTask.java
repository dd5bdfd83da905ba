/*
 * Sleeps two seconds, then posts message 19 with the cell index to MagicGame3Activity's UI
 * handler. If the sleep is interrupted, the message is never sent.
 */
package com.renlavex.raz.activity_magicgame;

class DelayedCellMessageTask implements Runnable 
{
	private final int cellIndex;
	final MagicGame3Activity activity;
	
	DelayedCellMessageTask(MagicGame3Activity a, int requestedCell)
	{
		this.activity = a;
		this.cellIndex = requestedCell;
	}

    @Override
    public void run() 
	{
			try {
				// 延迟2秒执行
			    Thread.sleep(2000);
			    
			    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(19, cellIndex));

			} catch (InterruptedException e) {
				e.printStackTrace();
			}				    
	}
}
