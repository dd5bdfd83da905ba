/*
 * Runnable that keeps a reference to a BabyInfoActivity and does nothing when run.
 */
package com.renlavex.raz;

class BabyInfoNoopRunnable implements Runnable {
	
	final BabyInfoActivity activity;
	
	BabyInfoNoopRunnable(BabyInfoActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		
	}
}
