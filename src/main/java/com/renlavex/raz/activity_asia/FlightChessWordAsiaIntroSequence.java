/*
 * Plays the word screen's opening on a background thread, sleeping between steps and posting
 * messages 1, 2, 3, 4, 11, 6 and then 5 to the handler, so each sound and layout change runs on
 * the main thread. Before each post it checks isgamepause and, if set, records pausestate and ends
 * the sequence.
 */
package com.renlavex.raz.activity_asia;

class FlightChessWordAsiaIntroSequence implements Runnable {
	final FlightChessWordAsiaActivity activity;
	FlightChessWordAsiaIntroSequence(FlightChessWordAsiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
		Thread.sleep(500L);
		if (this.activity.isgamepause) {
			// Pausing before any step ends the sequence with pausestate 2; pausing just before
			// the hint sound sets 0 instead.
			this.activity.pausestate = 2;
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1));
		Thread.sleep(1000L);
		if (this.activity.isgamepause) {
			this.activity.pausestate = 2;
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2));
		Thread.sleep(1000L);
		if (this.activity.isgamepause) {
			this.activity.pausestate = 2;
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(3));
		Thread.sleep(1800L);
		if (this.activity.isgamepause) {
			this.activity.pausestate = 2;
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
		Thread.sleep(500L);
		if (this.activity.isgamepause) {
			this.activity.pausestate = 2;
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(11));
		Thread.sleep(1800L);
		if (this.activity.isgamepause) {
			this.activity.pausestate = 2;
			return;
		}
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6));
		// The spoken note and its 4000 ms wait happen only when isShowTip is set; otherwise
		// message 5 follows message 6 after 500 ms.
		if (this.activity.isShowTip) {
			if (this.activity.isgamepause) {
				this.activity.pausestate = 0;
				return;
			}
			this.activity.playSound("flychess_note");
			Thread.sleep(4000L);
		}
		Thread.sleep(500L);
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(5));
		return;
		}catch(InterruptedException e){
			e.printStackTrace();
		}
		
	}
}
