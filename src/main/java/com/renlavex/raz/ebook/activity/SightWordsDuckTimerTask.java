/*
 * Drives one timed step of a SightWordsDuckActivity. After 1 s it clears isBusy and advances
 * stepIndex. After another 0.5 s it posts message 0 with the new index to the activity's handler,
 * and 1.5 s later it posts message 5 if stepIndex has reached 5.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsDuckTimerTask implements Runnable {
    final SightWordsDuckActivity activity;

    SightWordsDuckTimerTask (SightWordsDuckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.isBusy = false;
            activity.stepIndex++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int index = activity.stepIndex;
        if (index == activity.stepIndex)
            activity.handler.sendMessage(activity.handler.obtainMessage(0, index));
        try {
            Thread.sleep(1500);
            // This is an exact match. A run that raised stepIndex from 4 to 5 sends message 5,
            // while a count of 6 sends nothing.
            if (activity.stepIndex == 5)
                activity.handler.sendMessage(activity.handler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
