/*
 * Waits 1.6 seconds, then posts message 32 with the cell index to the activity's UI handler. In
 * MagicGame4Handler, that message clears the cell's image.
 */
package com.renlavex.raz.activity_magicgame;

class ClearCellTask implements Runnable {

	private final int cellIndex;
	final MagicGame4Handler owner;

	ClearCellTask(MagicGame4Handler owner, int requestedCell) {
		this.owner = owner;
		this.cellIndex = requestedCell;
	}

	@Override
	public void run() {
		try {
			// 延迟1.6秒执行
			Thread.sleep(1600);
			owner.activity.uiHandler.sendMessage(owner.activity.uiHandler.obtainMessage(32,
					cellIndex));

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
