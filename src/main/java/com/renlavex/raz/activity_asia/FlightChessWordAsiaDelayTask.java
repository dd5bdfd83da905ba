package com.renlavex.raz.activity_asia;

/**
 * Runs off the main thread after a letter is dropped on its blank: waits 400 ms, then sends
 * message 0, which checks the answer. An interrupt skips the message.
 */
class FlightChessWordAsiaDelayTask implements Runnable {
	final FlightChessWordAsiaActivity activity;
	FlightChessWordAsiaDelayTask(FlightChessWordAsiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(400L);
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0));
			return;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
