/*
 * Background task that plays "qi_go", waits 1.5 seconds, plays "qi_zhuanpan", waits out the rest
 * of rotateDuration and then posts message 0 to the activity's handler. Before each step it checks
 * resumePending. If the flag is set, it stores pendingAction 1 and ends the sequence.
 */
package com.renlavex.raz.activity_america;

class RollSequenceRunnable implements Runnable {
	
	final FlightChessAmericaActivity activity;

    RollSequenceRunnable(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.resumePending) {
                activity.pendingAction = 1;
                return;
            }
            // Play the start sound first
            activity.playPinyinSound("qi_go");
            // The total wait is rotateDuration, which must be at least 1500 ms. A smaller value
            // gives Thread.sleep a negative argument, which throws IllegalArgumentException, and
            // only InterruptedException is caught here.
            Thread.sleep(1500);

            if (activity.resumePending) {
                activity.pendingAction = 1;
                return;
            }
            // Play the spinning sound
            activity.playPinyinSound("qi_zhuanpan");
            // Wait out the rest of the rotation time
            Thread.sleep(activity.rotateDuration - 1500);

            if (activity.resumePending) {
                activity.pendingAction = 1;
                return;
            }
            // For example, with a rotateDuration of 4000 the task waits 1500 ms after qi_go and
            // 2500 ms after qi_zhuanpan, so message 0 goes out about 4000 ms after qi_go.
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
