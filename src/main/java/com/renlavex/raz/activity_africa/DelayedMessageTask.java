/*
 * Runnable meant for a background thread: it sleeps for the given milliseconds, then posts a
 * message of the given type to the activity's handler h.
 */
package com.renlavex.raz.activity_africa;

class DelayedMessageTask implements Runnable {
   final LevelAfrica1_0Activity activity;
    private final long delayMessageMillis;
    private final int messageType;

   DelayedMessageTask(LevelAfrica1_0Activity activity, long d, int i) {
       this.activity = activity;
       delayMessageMillis = d;
       messageType = i;
    }

    public void run() {
    	try {
			Thread.sleep(delayMessageMillis);
			activity.h.sendMessage(activity.h.obtainMessage(messageType));
			
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    }
}
