package com.renlavex.raz.activity_asia;

class FlightChessWordAsiaOutroSequence implements Runnable {
	final FlightChessWordAsiaActivity activity;
	FlightChessWordAsiaOutroSequence(FlightChessWordAsiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
		Thread.sleep(800L);
		// Only this first step checks isgamepause, setting pausestate 1. Later messages are sent
		// regardless, and the handler drops any that arrive while paused.
		if (this.activity.isgamepause) {
			this.activity.pausestate = 1;
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(12));
		Thread.sleep(1500L);
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(7));
		Thread.sleep(500L);
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(5));
		Thread.sleep(2000L);
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
		Thread.sleep(500L);
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(9));
		Thread.sleep(2000L);
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(10));
		return;
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}
}
