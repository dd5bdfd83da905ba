/*
 * Sends message 0 with the view at this index to the selection handler after a delay that grows
 * with the index, so letter animations start one after another.
 */
package com.renlavex.raz.revision;

class StaggeredMessageTask implements Runnable {

	final LettersSelActivity activity;
	private final int index;

	StaggeredMessageTask(LettersSelActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			// Index 0 waits 10 ms; any other index waits index times 600 ms, for example 1800 ms
			// for index 3.
			if (index == 0) {
				Thread.sleep(10);
			} else
				Thread.sleep(index * 600);
			activity.handler.sendMessage(activity.handler.obtainMessage(0,activity.letterViews[index]));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
