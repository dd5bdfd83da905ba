/*
 * One tick of the resend-code countdown: while sending is blocked, it waits a second and posts
 * message 0, which PhoneLoginHandler uses to lower the counter.
 */
package com.renlavex.raz;

class CountdownRunnable implements Runnable {
	
	final PhoneLoginActivity activity;
	
	CountdownRunnable(PhoneLoginActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		try {
			// Once canSendCode is true, nothing is posted and the tick ends.
			if(!activity.canSendCode) {
				Thread.sleep(1000);
				activity.handler.sendMessage(activity.handler.obtainMessage(0));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
