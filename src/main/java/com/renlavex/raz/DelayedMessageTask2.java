package com.renlavex.raz;

/**
 * Sends the finish message (2) after a 500ms delay in a background thread.
 */
class DelayedMessageTask2 implements Runnable {
    final SettingsNewActivity activity;

    DelayedMessageTask2(SettingsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Waits 500 ms, then sends message 2, which finishes the activity. An interrupt prints
            // the trace and skips it.
            Thread.sleep(500);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
