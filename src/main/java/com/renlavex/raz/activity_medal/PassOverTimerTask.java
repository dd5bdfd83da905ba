/*
 * Posts timed messages to the activity's handler from a worker thread. When played is set, it
 * sends message 10 after 1500 ms, then message 0 after a further 3000 ms. Any exception ends the
 * sequence silently.
 */
package com.renlavex.raz.activity_medal;

class PassOverTimerTask implements Runnable {

    final RandomGoldPassOverActivity activity;

    PassOverTimerTask(RandomGoldPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {

            if (activity.played) {

                Thread.sleep(1500);
                activity.handler.sendMessage(activity.handler
                        .obtainMessage(10));
            }

            Thread.sleep(3000);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(0));
        } catch (Exception e) {
        }
    }
}
