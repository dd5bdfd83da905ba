/*
 * Busy-waits about 3.1 s on its own thread. A local counter goes 0, 3, ..., 99 in 91 ms steps, is
 * then pinned to 100, and the loop ends after 34 sleeps.
 */
package com.renlavex.raz.game_star;

class ProgressLoopTask implements Runnable {

	final GameStar12To2Activity activity;
	ProgressLoopTask(GameStar12To2Activity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		boolean isOn = true;
		int noPlaygame = 0;
		while (isOn) {
			if (noPlaygame > 100) {
				break;
			} else if (noPlaygame > 97) {
				noPlaygame = 100;
				isOn = false;
			} else {
				noPlaygame = noPlaygame + 3;
			}
			try {
				Thread.sleep(91);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
